/*
 * Dagger factory that exposes the config's throws-on-error flag as a boxed Boolean.
 */
package pl.lordator.lib.android.eventapi.appevent.injection.tree;

import dagger.internal.Factory;

public final class ConfigModule_ProvidesThrowsOnErrorFactory implements Factory<Boolean> {
    private final ConfigModule module;

    public ConfigModule_ProvidesThrowsOnErrorFactory(ConfigModule module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        return provideInstance(this.module);
    }

    public static Boolean provideInstance(ConfigModule module) {
        return proxyProvidesThrowsOnError(module);
    }

    public static ConfigModule_ProvidesThrowsOnErrorFactory create(ConfigModule module) {
        return new ConfigModule_ProvidesThrowsOnErrorFactory(module);
    }

    /**
     * No null check is needed because the result is a primitive; provideInstance autoboxes it, so
     * false becomes Boolean.FALSE.
     */
    public static boolean proxyProvidesThrowsOnError(ConfigModule instance) {
        return instance.providesThrowsOnError();
    }
}
