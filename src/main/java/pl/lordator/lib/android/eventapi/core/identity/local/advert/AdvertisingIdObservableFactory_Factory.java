/*
 * Dagger factory that builds an AdvertisingIdObservableFactory around whatever
 * AdvertisingIdFactory the provider supplies. get and the static provideInstance create a new
 * instance per call, while create only stores the provider.
 */
package pl.lordator.lib.android.eventapi.core.identity.local.advert;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvertisingIdObservableFactory_Factory implements Factory<AdvertisingIdObservableFactory> {

    private final Provider<AdvertisingIdFactory> advertisingIdFactoryProvider;

    public AdvertisingIdObservableFactory_Factory(Provider<AdvertisingIdFactory> advertisingIdFactoryProvider) {
        this.advertisingIdFactoryProvider = advertisingIdFactoryProvider;
    }

    @Override
    public AdvertisingIdObservableFactory get() {
        return provideInstance(advertisingIdFactoryProvider);
    }

    public static AdvertisingIdObservableFactory provideInstance(Provider<AdvertisingIdFactory> advertisingIdFactoryProvider) {
        // The provider is resolved at construction time, so the wrapper keeps that one
        // AdvertisingIdFactory for its whole life.
        return new AdvertisingIdObservableFactory(advertisingIdFactoryProvider.get());
    }

    public static AdvertisingIdObservableFactory_Factory create(Provider<AdvertisingIdFactory> advertisingIdFactoryProvider) {
        return new AdvertisingIdObservableFactory_Factory(advertisingIdFactoryProvider);
    }
}
