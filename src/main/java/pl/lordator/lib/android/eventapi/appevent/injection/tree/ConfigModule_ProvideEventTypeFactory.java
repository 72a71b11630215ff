/*
 * Dagger factory for the event type. On each get() it takes a Context from the injected provider
 * and asks ConfigModule to read the event type resource, rejecting a null result. Nothing is
 * cached, so each of the four event builders that depend on it triggers a new read.
 */
package pl.lordator.lib.android.eventapi.appevent.injection.tree;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideEventTypeFactory implements Factory<String> {
    private final ConfigModule module;
    private final Provider<Context> contextProvider;

    public ConfigModule_ProvideEventTypeFactory(ConfigModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public String get() {
        return provideInstance(this.module, this.contextProvider);
    }

    public static String provideInstance(ConfigModule module, Provider<Context> contextProvider) {
        // The Context is fetched on every call, before the module is asked.
        return proxyProvideEventType(module, contextProvider.get());
    }

    public static ConfigModule_ProvideEventTypeFactory create(ConfigModule module, Provider<Context> contextProvider) {
        return new ConfigModule_ProvideEventTypeFactory(module, contextProvider);
    }

    /**
     * Throws NullPointerException with this message if provideEventType returns null.
     */
    public static String proxyProvideEventType(ConfigModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideEventType(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
