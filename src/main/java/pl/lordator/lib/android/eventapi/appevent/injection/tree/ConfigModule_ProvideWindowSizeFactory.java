/*
 * Dagger factory for the window size. On get() it obtains a WindowSizesProvider, lets ConfigModule
 * ask it for the current size and rejects a null result. The component wraps this factory in
 * DoubleCheck, so the size is measured on the first request and then reused for the component's
 * lifetime.
 */
package pl.lordator.lib.android.eventapi.appevent.injection.tree;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.appevent.appState.WindowSize;
import pl.lordator.lib.android.eventapi.appevent.appState.WindowSizesProvider;

public final class ConfigModule_ProvideWindowSizeFactory implements Factory<WindowSize> {
    private final ConfigModule module;
    /**
     * Supplies the WindowSizesProvider; it is resolved again on every get() of this factory.
     */
    private final Provider<WindowSizesProvider> providerProvider;

    public ConfigModule_ProvideWindowSizeFactory(ConfigModule module, Provider<WindowSizesProvider> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public WindowSize get() {
        return provideInstance(this.module, this.providerProvider);
    }

    public static WindowSize provideInstance(ConfigModule module, Provider<WindowSizesProvider> providerProvider) {
        return proxyProvideWindowSize(module, providerProvider.get());
    }

    public static ConfigModule_ProvideWindowSizeFactory create(ConfigModule module, Provider<WindowSizesProvider> providerProvider) {
        return new ConfigModule_ProvideWindowSizeFactory(module, providerProvider);
    }

    /**
     * Throws NullPointerException if getWindowSize returns null.
     */
    public static WindowSize proxyProvideWindowSize(ConfigModule instance, WindowSizesProvider windowSizesProvider) {
        return Preconditions.checkNotNull(instance.provideWindowSize(windowSizesProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
