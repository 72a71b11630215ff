/*
 * Wraps DeviceIdFactory in an RxJava Observable that emits the device id once and then completes.
 */
package pl.lordator.lib.android.eventapi.core.identity.local.device;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import pl.lordator.lib.android.eventapi.core.internal.Factory;

public class DeviceIdObservableFactory implements Factory<Observable<String>> {

    private final DeviceIdFactory deviceIdFactory;

    public DeviceIdObservableFactory(DeviceIdFactory deviceIdFactory) {

        this.deviceIdFactory = deviceIdFactory;
    }

    @Override
    public Observable<String> get() {

        // defer postpones the lookup, including any storage write, until subscription, and each
        // subscriber triggers its own fresh lookup.
        return Observable.defer(() -> (ObservableSource<String>) observer -> {
            observer.onNext(deviceIdFactory.get());
            observer.onComplete();
        });
    }
}
