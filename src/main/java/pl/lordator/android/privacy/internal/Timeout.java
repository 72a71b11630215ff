package pl.lordator.android.privacy.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its callback on the main thread once the given time has passed since start, unless cancelled.
 */
public class Timeout {

    public interface TimeoutCallback {
        void onTimeout();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fire;
    private final long millis;

    public Timeout(TimeoutCallback callback, long millis) {
        this.fire = callback::onTimeout;
        this.millis = millis;
    }

    /**
     * Starts again from now if already running.
     */
    public void start() {
        cancel();
        handler.postDelayed(fire, millis);
    }

    public void cancel() {
        handler.removeCallbacks(fire);
    }
}
