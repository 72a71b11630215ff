/*
 * Dagger factory for AdvertisingIdFactory that keeps providers for the string store, the random id
 * source and the Google advertising id source. Each get builds a new AdvertisingIdFactory from
 * freshly resolved dependencies, and create just wraps the three providers.
 */
package pl.lordator.lib.android.eventapi.core.identity.local.advert;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.core.identity.local.RandomIdFactory;
import pl.lordator.lib.android.eventapi.core.persistent.WriteableStore;

public final class AdvertisingIdFactory_Factory implements Factory<AdvertisingIdFactory> {
    /**
     * The store provider must yield a WriteableStore of String, which the built factory uses to
     * persist the advertising id and compare it with the current one.
     */
    private final Provider<WriteableStore<String>> storageProvider;
    private final Provider<RandomIdFactory> randomIdFactoryProvider;
    private final Provider<GoogleAdvertisingIdFactory> googleAdvertisingIdFactoryProvider;

    public AdvertisingIdFactory_Factory(
            Provider<WriteableStore<String>> storageProvider,
            Provider<RandomIdFactory> randomIdFactoryProvider,
            Provider<GoogleAdvertisingIdFactory> googleAdvertisingIdFactoryProvider) {
        this.storageProvider = storageProvider;
        this.randomIdFactoryProvider = randomIdFactoryProvider;
        this.googleAdvertisingIdFactoryProvider = googleAdvertisingIdFactoryProvider;
    }

    @Override
    public AdvertisingIdFactory get() {
        return provideInstance(storageProvider, randomIdFactoryProvider, googleAdvertisingIdFactoryProvider);
    }

    public static AdvertisingIdFactory provideInstance(
            Provider<WriteableStore<String>> storageProvider,
            Provider<RandomIdFactory> randomIdFactoryProvider,
            Provider<GoogleAdvertisingIdFactory> googleAdvertisingIdFactoryProvider) {
        // Providers are resolved in constructor order. Each call yields a separate
        // AdvertisingIdFactory, but the persisted id lives in whatever store the provider returns,
        // not here.
        return new AdvertisingIdFactory(storageProvider.get(), randomIdFactoryProvider.get(), googleAdvertisingIdFactoryProvider.get());
    }

    public static AdvertisingIdFactory_Factory create(
            Provider<WriteableStore<String>> storageProvider,
            Provider<RandomIdFactory> randomIdFactoryProvider,
            Provider<GoogleAdvertisingIdFactory> googleAdvertisingIdFactoryProvider) {
        return new AdvertisingIdFactory_Factory(storageProvider, randomIdFactoryProvider, googleAdvertisingIdFactoryProvider);
    }
}
