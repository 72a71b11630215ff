/*
 * Tracks a one-way flag that starts true and turns false after diable, with no way back;
 * isFirstRun reads it at each subscription, emits its value, then completes.
 */
package pl.lordator.lib.android.eventapi.core.condition.first.run;

import android.annotation.SuppressLint;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicBoolean;

public class FirstRunCondition {
    private final AtomicBoolean firstRun = new AtomicBoolean(true);

    @SuppressLint("DefaultLocale")
    public Observable<Boolean> isFirstRun() {
        return Observable.create(emitter -> {
            emitter.onNext(firstRun.get());
            emitter.onComplete();
        });
    }

    public void diable() {
        firstRun.set(false);
    }
}
