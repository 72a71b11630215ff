/*
 * Dagger factory for SimpleLocalIdentityFacade that holds one Provider per constructor dependency.
 * On each get it resolves all four and passes them to the constructor in the same order. The
 * static provideInstance does the same work without an instance, and create only wraps the given
 * providers.
 */
package pl.lordator.lib.android.eventapi.core.identity.local;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.core.config.PubConsentProvider;
import pl.lordator.lib.android.eventapi.core.identity.local.advert.AdvertisingIdObservableFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.device.DeviceIdObservableFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.user.UserIdObservableFactory;

public final class SimpleLocalIdentityFacade_Factory implements Factory<SimpleLocalIdentityFacade> {
    /**
     * Providers are stored unresolved, so no dependency is built until get is called. Whether each
     * get receives a shared or a new dependency depends on the provider supplied.
     */
    private final Provider<UserIdObservableFactory> userIdProvider;
    private final Provider<DeviceIdObservableFactory> deviceIdProvider;
    private final Provider<AdvertisingIdObservableFactory> advertisingIdProvider;
    private final Provider<PubConsentProvider> pubConsentProvider;

    public SimpleLocalIdentityFacade_Factory(
            Provider<UserIdObservableFactory> userIdProvider,
            Provider<DeviceIdObservableFactory> deviceIdProvider,
            Provider<AdvertisingIdObservableFactory> advertisingIdProvider,
            Provider<PubConsentProvider> pubConsentProvider) {
        this.userIdProvider = userIdProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.advertisingIdProvider = advertisingIdProvider;
        this.pubConsentProvider = pubConsentProvider;
    }

    @Override
    public SimpleLocalIdentityFacade get() {
        return provideInstance(userIdProvider, deviceIdProvider, advertisingIdProvider, pubConsentProvider);
    }

    public static SimpleLocalIdentityFacade provideInstance(
            Provider<UserIdObservableFactory> userIdProvider,
            Provider<DeviceIdObservableFactory> deviceIdProvider,
            Provider<AdvertisingIdObservableFactory> advertisingIdProvider,
            Provider<PubConsentProvider> pubConsentProvider) {
        // The order of the Provider.get calls matches the constructor parameters: user id, device
        // id, advertising id, then consent. Each call may construct its dependency afresh.
        return new SimpleLocalIdentityFacade(userIdProvider.get(), deviceIdProvider.get(), advertisingIdProvider.get(), pubConsentProvider.get());
    }

    public static SimpleLocalIdentityFacade_Factory create(
            Provider<UserIdObservableFactory> userIdProvider,
            Provider<DeviceIdObservableFactory> deviceIdProvider,
            Provider<AdvertisingIdObservableFactory> advertisingIdProvider,
            Provider<PubConsentProvider> pubConsentProvider) {
        // Nothing is checked here, so a null provider only fails later when get dereferences it.
        return new SimpleLocalIdentityFacade_Factory(userIdProvider, deviceIdProvider, advertisingIdProvider, pubConsentProvider);
    }
}
