/*
 * Registers BuildTypeModule with React Native: each call makes one new module bound to the given
 * context and adds no view managers.
 */
package pl.prinolix.module.buildType;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class BuildTypePackage implements ReactPackage {

    @Override public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The list returned cannot be changed, so callers must not add modules to it.
        return Collections.singletonList((NativeModule) new BuildTypeModule(reactContext));
    }

    @Override public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Returns the shared empty list, which also cannot be added to.
        return Collections.emptyList();
    }
}
