/*
 * Gates posting on a time window: update stores an absolute deadline in epoch milliseconds, and
 * canPost compares the clock against it each time it is subscribed.
 */
package pl.lordator.lib.android.eventapi.core.condition.window;

import android.annotation.SuppressLint;

import io.reactivex.Observable;

import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import timber.log.Timber;

public class PostWindowCondition {
    /**
     * Starts at 0, the epoch, so canPost succeeds until the first update; a negative delayMs sets
     * a past deadline that is open at once.
     */
    private final AtomicLong window = new AtomicLong(0);

    @SuppressLint("DefaultLocale")
    public Observable<Boolean> canPost() {
        return Observable.create(emitter -> {
            final Date now = new Date();
            final Date windowEnd = new Date(window.get());
            // Strictly after, so the deadline millisecond itself is still closed; deadline 5000
            // and now 4200 emit WindowClosedException reporting 800 milis.
            if (now.after(windowEnd)) {
                emitter.onNext(true);
                emitter.onComplete();
            } else {
                emitter.onError(
                        new WindowClosedException(
                                String.format("Next window opens up in %d milis", windowEnd.getTime() - now.getTime())
                        )
                );
            }
        });
    }

    public void update(long delayMs) {
        long newWindow = System.currentTimeMillis() + delayMs;
        Timber.d("Setting new post window at: %s [+%dms]", newWindow, delayMs);
        window.set(newWindow);
    }
}
