/*
 * Dagger factory for the client id. On each get() it takes a Context from the injected provider
 * and asks ConfigModule to read the client id resource, rejecting a null result. Nothing is
 * cached, so every call reads the resource again.
 */
package pl.lordator.lib.android.eventapi.appevent.injection.tree;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideClientIdFactory implements Factory<String> {
    private final ConfigModule module;
    private final Provider<Context> contextProvider;

    public ConfigModule_ProvideClientIdFactory(ConfigModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public String get() {
        return provideInstance(this.module, this.contextProvider);
    }

    /**
     * Resolves the Context before delegating; when the context provider is cached, the same
     * instance is reused.
     */
    public static String provideInstance(ConfigModule module, Provider<Context> contextProvider) {
        return proxyProvideClientId(module, contextProvider.get());
    }

    public static ConfigModule_ProvideClientIdFactory create(ConfigModule module, Provider<Context> contextProvider) {
        return new ConfigModule_ProvideClientIdFactory(module, contextProvider);
    }

    /**
     * Throws NullPointerException with this message if provideClientId returns null.
     */
    public static String proxyProvideClientId(ConfigModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideClientId(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
