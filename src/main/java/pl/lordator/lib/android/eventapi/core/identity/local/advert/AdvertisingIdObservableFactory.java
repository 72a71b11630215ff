/*
 * Wraps the blocking advertising id lookup in an Observable that emits one id and then completes.
 */
package pl.lordator.lib.android.eventapi.core.identity.local.advert;

import io.reactivex.Observable;

import pl.lordator.lib.android.eventapi.core.internal.Factory;

public class AdvertisingIdObservableFactory implements Factory<Observable<String>> {

    private final AdvertisingIdFactory advertisingIdFactory;

    public AdvertisingIdObservableFactory(AdvertisingIdFactory advertisingIdFactory) {
        this.advertisingIdFactory = advertisingIdFactory;
    }

    @Override
    public Observable<String> get() {
        // defer postpones the lookup until subscription, so each subscriber triggers its own
        // lookup and possible store write on the subscribing thread.
        return Observable.defer(() -> observer -> {
            String advertisingId = advertisingIdFactory.get();
            observer.onNext(advertisingId);
            observer.onComplete();
        });
    }
}
