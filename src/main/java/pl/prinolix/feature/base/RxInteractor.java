package pl.prinolix.feature.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the Rx use cases: keeps their subscriptions until cancel.
 */
public abstract class RxInteractor {

    private final CompositeDisposable disposables = new CompositeDisposable();

    protected void subscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Disposes the running subscriptions. The container stays usable, so a later request
     * subscribes again.
     */
    public void cancel() {
        disposables.clear();
    }
}
