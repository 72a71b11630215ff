/*
 * Dagger factory that builds a new RandomIdFactory on each get or provideInstance call, while
 * create always hands out the one shared instance of this factory.
 */
package pl.lordator.lib.android.eventapi.core.identity.local;

import dagger.internal.Factory;

public final class RandomIdFactory_Factory implements Factory<RandomIdFactory> {
    private static final RandomIdFactory_Factory INSTANCE = new RandomIdFactory_Factory();

    @Override
    public RandomIdFactory get() {
        return provideInstance();
    }

    public static RandomIdFactory provideInstance() {
        return new RandomIdFactory();
    }

    public static RandomIdFactory_Factory create() {
        return INSTANCE;
    }
}
