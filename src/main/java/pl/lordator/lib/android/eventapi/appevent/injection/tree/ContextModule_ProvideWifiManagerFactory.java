/*
 * Dagger factory for the WifiManager. On each get() it resolves the Application from its provider,
 * has ContextModule look up the Wi-Fi system service and rejects a null result. The component
 * wraps this factory in DoubleCheck, so the lookup runs once per component.
 */
package pl.lordator.lib.android.eventapi.appevent.injection.tree;

import android.app.Application;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
    private final ContextModule module;
    /**
     * Application source; the component passes a cached provider, so the same Application is used
     * each time.
     */
    private final Provider<Application> applicationProvider;

    public ContextModule_ProvideWifiManagerFactory(ContextModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public WifiManager get() {
        return provideInstance(this.module, this.applicationProvider);
    }

    public static WifiManager provideInstance(ContextModule module, Provider<Application> applicationProvider) {
        // Resolves the Application first, then delegates the lookup to the module.
        return proxyProvideWifiManager(module, applicationProvider.get());
    }

    public static ContextModule_ProvideWifiManagerFactory create(ContextModule module, Provider<Application> applicationProvider) {
        return new ContextModule_ProvideWifiManagerFactory(module, applicationProvider);
    }

    /**
     * Throws NullPointerException with this message when the service lookup returns null.
     */
    public static WifiManager proxyProvideWifiManager(ContextModule instance, Application application) {
        return Preconditions.checkNotNull(instance.provideWifiManager(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
