/*
 * Dagger factory that passes ConfigModule's tenant id through on each get(), rejecting null. It is
 * unscoped, so every request reads the config again.
 */
package pl.lordator.lib.android.eventapi.appevent.injection.tree;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideTenantIdFactory implements Factory<String> {
    private final ConfigModule module;

    public ConfigModule_ProvideTenantIdFactory(ConfigModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideInstance(this.module);
    }

    public static String provideInstance(ConfigModule module) {
        return proxyProvideTenantId(module);
    }

    public static ConfigModule_ProvideTenantIdFactory create(ConfigModule module) {
        return new ConfigModule_ProvideTenantIdFactory(module);
    }

    /**
     * Throws NullPointerException if the config's tenantId() is null.
     */
    public static String proxyProvideTenantId(ConfigModule instance) {
        return Preconditions.checkNotNull(instance.provideTenantId(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
