/*
 * Holds one shared flag that starts true and decides whether requests may proceed on the current
 * API key; update overwrites it and isApiKeyValid reports it.
 */
package pl.lordator.lib.android.eventapi.core.condition.auth;

import android.annotation.SuppressLint;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicBoolean;

public class AuthCondition {
    private final AtomicBoolean auth = new AtomicBoolean(true);

    @SuppressLint("DefaultLocale")
    public Observable<Boolean> isApiKeyValid() {
        // Created lazily, so the flag is read at subscription time, not when isApiKeyValid is
        // called; a false flag emits an error and no value.
        return Observable.create(emitter -> {
            if (auth.get()) {
                emitter.onNext(true);
                emitter.onComplete();
            } else {
                emitter.onError(
                        new IllegalStateException("One of previous requests returned 403! Update your api key in manifest's metadata!")
                );
            }
        });
    }

    public void update(boolean valid) {
        auth.set(valid);
    }
}
