/*
 * Supplies the consent activity held by a ConsentModule to Dagger: get() calls provideInstance,
 * which calls proxyProvidesActivity, and that asks the module for its activity. create() only
 * wraps a module in a new factory.
 */
package pl.prinolix.feature.consent.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.prinolix.feature.consent.ConsentActivity;

public final class ConsentModule_ProvidesActivityFactory implements Factory<ConsentActivity> {
    private final ConsentModule module;

    public ConsentModule_ProvidesActivityFactory(ConsentModule module) {
        this.module = module;
    }

    @Override
    public ConsentActivity get() {
        return provideInstance(module);
    }

    public static ConsentActivity provideInstance(ConsentModule module) {
        return proxyProvidesActivity(module);
    }

    public static ConsentModule_ProvidesActivityFactory create(ConsentModule module) {
        return new ConsentModule_ProvidesActivityFactory(module);
    }

    /**
     * A null result is rejected here, so a missing activity fails at provision time instead of
     * later inside the injected class.
     */
    public static ConsentActivity proxyProvidesActivity(ConsentModule instance) {
        return Preconditions.checkNotNull(
                instance.providesActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
