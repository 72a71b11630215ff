/*
 * Wraps ConfigModule.provideAdTarget in a Dagger factory that rejects a null ad target.
 */
package pl.lordator.lib.android.eventapi.appevent.injection.tree;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideAdTargetFactory implements Factory<String> {
    private ConfigModule module;

    @Override
    public String get() {
        return provideInstance(this.module);
    }

    public static String provideInstance(ConfigModule module) {
        return proxyProvideAdTarget(module);
    }

    /**
     * The component calls this directly with its stored ConfigModule; it throws
     * NullPointerException if the config yields null.
     */
    public static String proxyProvideAdTarget(ConfigModule instance) {
        return Preconditions.checkNotNull(instance.provideAdTarget(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
