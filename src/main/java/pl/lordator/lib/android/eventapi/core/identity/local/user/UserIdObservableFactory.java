/*
 * Exposes the user id as an RxJava Observable that emits one value and completes.
 */
package pl.lordator.lib.android.eventapi.core.identity.local.user;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import pl.lordator.lib.android.eventapi.core.internal.Factory;

public class UserIdObservableFactory implements Factory<Observable<String>> {

    private final UserIdFactoryProvider userIdFactoryProvider;

    public UserIdObservableFactory(UserIdFactoryProvider userIdFactoryProvider) {

        this.userIdFactoryProvider = userIdFactoryProvider;
    }

    @Override
    public Observable<String> get() {

        return Observable.defer(() -> (ObservableSource<String>) observer -> {
            // The user id factory is requested from the provider anew on every subscription rather
            // than cached at construction.
            observer.onNext(userIdFactoryProvider.userIdFactory().get());
            observer.onComplete();
        });
    }
}
