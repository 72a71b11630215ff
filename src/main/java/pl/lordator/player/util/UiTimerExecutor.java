package pl.lordator.player.util;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

/**
 * Class sole purpose is to execute runnable on UI thread with specified delay.
 */
public class UiTimerExecutor implements Executor {

    private final long  delayMs;
    private       Timer timer;

    public UiTimerExecutor(long delayMs) {
        this.delayMs = delayMs;
    }

    @Override
    public void execute(Runnable runnable) {
        stop();
        // A zero delay runs on the calling thread and is not handed to the UI thread.
        if (delayMs == 0) {
            runnable.run();
        } else {
            // A fresh Timer is created on each call because a cancelled Timer cannot schedule
            // again.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's thread, so the runnable is passed on to the UI
                    // thread.
                    new UiThreadExecutor().execute(runnable);
                }
            }, delayMs);
        }
    }

    /**
     * Stops {@link Timer} associated with this instance and resets its reference. Does nothing when timer is not set.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }
}
