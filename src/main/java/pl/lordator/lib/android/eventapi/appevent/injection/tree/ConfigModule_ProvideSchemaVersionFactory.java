/*
 * Dagger factory that passes ConfigModule's schema version through on each get(), rejecting null.
 * It is unscoped, so the config is read again on every request.
 */
package pl.lordator.lib.android.eventapi.appevent.injection.tree;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideSchemaVersionFactory implements Factory<String> {
    private final ConfigModule module;

    public ConfigModule_ProvideSchemaVersionFactory(ConfigModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideInstance(this.module);
    }

    public static String provideInstance(ConfigModule module) {
        return proxyProvideSchemaVersion(module);
    }

    public static ConfigModule_ProvideSchemaVersionFactory create(ConfigModule module) {
        return new ConfigModule_ProvideSchemaVersionFactory(module);
    }

    /**
     * Throws NullPointerException if the config's schemaVersion() is null.
     */
    public static String proxyProvideSchemaVersion(ConfigModule instance) {
        return Preconditions.checkNotNull(instance.provideSchemaVersion(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
