// Stand-in for React Native: the JavaScript engine and its native bridge can't run here.
package com.facebook.react;

import android.app.Application;

import java.util.List;

/** Holds the one instance manager, built on first use from getPackages(); no bundle is loaded. */
public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public boolean hasInstance() {
        return reactInstanceManager != null;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            List<ReactPackage> packages = getPackages();
            System.out.println("[RN] bundle " + getJSBundleFile() + ", main module " + getJSMainModuleName()
                    + ", developer support " + getUseDeveloperSupport() + " (no JavaScript runs here)");
            reactInstanceManager = new ReactInstanceManager(application, packages);
        }
        return reactInstanceManager;
    }

    protected abstract List<ReactPackage> getPackages();

    protected String getJSBundleFile() {
        return null;
    }

    protected String getJSMainModuleName() {
        return "index.android";
    }

    public abstract boolean getUseDeveloperSupport();
}
