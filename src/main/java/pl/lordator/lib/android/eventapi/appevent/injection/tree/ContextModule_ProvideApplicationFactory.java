/*
 * Dagger Factory for the Application. get() routes through provideInstance to
 * proxyProvideApplication, which calls the held ContextModule each time with no caching.
 */
package pl.lordator.lib.android.eventapi.appevent.injection.tree;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_ProvideApplicationFactory implements Factory<Application> {
    private final ContextModule module;

    public ContextModule_ProvideApplicationFactory(ContextModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return provideInstance(this.module);
    }

    public static Application provideInstance(ContextModule module) {
        return proxyProvideApplication(module);
    }

    public static ContextModule_ProvideApplicationFactory create(ContextModule module) {
        return new ContextModule_ProvideApplicationFactory(module);
    }

    /**
     * A null Application stops injection here with NullPointerException from
     * Preconditions.checkNotNull, carrying the given message.
     */
    public static Application proxyProvideApplication(ContextModule instance) {
        return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
