/*
 * Combines four observable sources (user id, device id, advertising id and publisher consent) into
 * a stream of LocalIdentity values. obtain pairs their emissions by position through
 * Observable.zip, so each identity is built from the n-th item of every source.
 */
package pl.lordator.lib.android.eventapi.core.identity.local;

import io.reactivex.Observable;

import pl.lordator.lib.android.eventapi.core.config.PubConsentProvider;
import pl.lordator.lib.android.eventapi.core.identity.local.advert.AdvertisingIdObservableFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.device.DeviceIdObservableFactory;
import pl.lordator.lib.android.eventapi.core.identity.local.user.UserIdObservableFactory;

/**
 * Connects all singular identity observable parts and forms observable { {@link LocalIdentity} }
 */
public class SimpleLocalIdentityFacade {
    private final UserIdObservableFactory userId;
    private final DeviceIdObservableFactory deviceId;
    private final AdvertisingIdObservableFactory advertisingId;
    private final PubConsentProvider pubConsentProvider;

    public SimpleLocalIdentityFacade(UserIdObservableFactory userId, DeviceIdObservableFactory deviceId, AdvertisingIdObservableFactory advertisingId, PubConsentProvider pubConsentProvider) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.advertisingId = advertisingId;
        this.pubConsentProvider = pubConsentProvider;
    }

    /**
     * Each call asks the four factories for new observables, so nothing is cached between calls.
     * The returned stream emits only as many identities as the shortest source emits, and an error
     * from any source ends it.
     */
    public io.reactivex.Observable<LocalIdentity> obtain() {
        return Observable.zip(
                userId.get(),
                deviceId.get(),
                advertisingId.get(),
                pubConsentProvider.pubConsent(),

                // Connect user & device & advertising id into identity
                (uId, dId, aId, pubConsent) ->
                    LocalIdentity.builder()
                        .aId(aId)
                        .uId(uId)
                        .dId(dId)
                        .pubConsent(pubConsent)
                        .build()
        );
    }
}
