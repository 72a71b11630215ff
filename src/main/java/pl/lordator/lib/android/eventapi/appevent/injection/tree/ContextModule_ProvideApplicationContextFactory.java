/*
 * Dagger Factory that supplies a Context by calling provideApplicationContext on the ContextModule
 * it holds. get() goes through the static provideInstance and proxy methods, which callers can
 * also use without a factory instance. Nothing is cached, so each get() asks the module again. A
 * null result makes Preconditions.checkNotNull throw NullPointerException with the given message.
 */
package pl.lordator.lib.android.eventapi.appevent.injection.tree;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_ProvideApplicationContextFactory implements Factory<Context> {
    private final ContextModule module;

    public ContextModule_ProvideApplicationContextFactory(ContextModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideInstance(this.module);
    }

    public static Context provideInstance(ContextModule module) {
        return proxyProvideApplicationContext(module);
    }

    public static ContextModule_ProvideApplicationContextFactory create(ContextModule module) {
        return new ContextModule_ProvideApplicationContextFactory(module);
    }

    public static Context proxyProvideApplicationContext(ContextModule instance) {
        return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
