/*
 * Dagger factory that obtains a CmsId.Builder from ConfigModule on every get() and fails fast if
 * the module returns null. The component injects this factory itself as a provider, so the
 * reporter can request a new builder whenever it needs one.
 */
package pl.lordator.lib.android.eventapi.appevent.injection.tree;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.lordator.lib.android.eventapi.appevent.cms.CmsId;

public final class ConfigModule_ProvideCmsIdBuilderFactory implements Factory<CmsId.Builder> {
    private final ConfigModule module;

    public ConfigModule_ProvideCmsIdBuilderFactory(ConfigModule module) {
        this.module = module;
    }

    @Override
    public CmsId.Builder get() {
        return provideInstance(this.module);
    }

    public static CmsId.Builder provideInstance(ConfigModule module) {
        return proxyProvideCmsIdBuilder(module);
    }

    public static ConfigModule_ProvideCmsIdBuilderFactory create(ConfigModule module) {
        return new ConfigModule_ProvideCmsIdBuilderFactory(module);
    }

    /**
     * Static entry point shared by get() and any caller that holds the module directly.
     */
    public static CmsId.Builder proxyProvideCmsIdBuilder(ConfigModule instance) {
        return Preconditions.checkNotNull(instance.provideCmsIdBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
