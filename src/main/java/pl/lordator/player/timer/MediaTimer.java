/*
 * Publishes a playback snapshot to listeners about once a second. It listens on the Otto event
 * bus: a STARTED event starts a fixed-rate java.util.Timer, while PAUSE, RESUME and setting a
 * controller trigger one immediate update. Each tick hands update to uiThreadExecutor; update
 * reads position, duration, state and video type from the PlayerController, wraps them in a
 * TimerEvent and calls every listener in order. While playing, a position that drifted away from a
 * whole second restarts the timer so later ticks fall near whole seconds. release leaves the bus
 * and cancels the timer.
 */
package pl.lordator.player.timer;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import pl.lordator.player.controller.PlayerController;
import pl.lordator.player.playlist.item.PlaylistItem;
import pl.lordator.player.track.Event;
import pl.lordator.player.track.event.PlayerEvent;
import pl.lordator.player.track.model.VideoType;
import pl.lordator.player.util.Releasable;
import pl.lordator.player.util.UiThreadExecutor;

public class MediaTimer implements Releasable {

    private static final long ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1);
    private static final long TIMER_PERIOD_MILLIS = ONE_SECOND_MILLIS;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Kept free of duplicates by addOnMediaTimerListener and emptied in release.
     */
    private List<OnMediaTimerListener> listeners;
    private PlayerController playerController;
    private UiThreadExecutor uiThreadExecutor;

    public MediaTimer() {
        this.listeners = new ArrayList<>();
        this.uiThreadExecutor = new UiThreadExecutor();
        // Registered from construction, so each instance receives bus events until release
        // unregisters it.
        Event.register(this);
    }

    @Override
    public void release() {
        Event.unregister(this);
        stopTimer();
        listeners.clear();
    }

    public void addOnMediaTimerListener(OnMediaTimerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setPlayerController(PlayerController controller) {
        this.playerController = controller;
        if (playerController != null) {
            update();
        }
    }

    @Subscribe
    public void onPlayerEvent(PlayerEvent event) {
        // STARTED is ignored while no controller is set; otherwise it replaces any running timer
        // rather than adding one.
        if (playerController != null && PlayerEvent.Type.STARTED.equals(event.getType())) {
            startTimer(0);
        } else if (PlayerEvent.Type.PAUSE.equals(event.getType()) || PlayerEvent.Type.RESUME.equals(event.getType())) {
            update();
        }
    }

    private void startTimer(long initialDelayMillis) {
        // Serializes the stop-and-recreate against other startTimer calls.
        synchronized (this) {
            stopTimer();
            timerTask = new TimerTask() {
                public final void run() {
                    // The tick only hands update to uiThreadExecutor instead of calling it on the
                    // Timer thread.
                    uiThreadExecutor.execute(() -> runUpdate());
                }

                private void runUpdate() {
                    update();
                }
            };
            // A cancelled Timer cannot be rescheduled, so each start creates a new Timer, and with
            // it a new background thread.
            timer = new Timer();
            timer.scheduleAtFixedRate(timerTask, initialDelayMillis, TIMER_PERIOD_MILLIS);
        }
    }

    public void resumeTimer() {
        startTimer(0);
    }

    private void update() {
        if (playerController == null) {
            return;
        }

        boolean isPlaying = playerController.isPlaying();
        boolean isBuffering = playerController.isBuffering();
        long positionInMillis = playerController.getCurrentPosition();
        long durationInMillis = playerController.getDuration();
        PlaylistItem item = playerController.getActualPlaylistItem();
        // Without a playlist item the event carries VideoType.DEFAULT, so MOVIE-only listeners
        // such as RelatedController skip it.
        VideoType videoType = item != null ? item.getVideoType() : VideoType.DEFAULT;
        TimerEvent.Builder eventBuilder = new TimerEvent.Builder()
                .playing(isPlaying)
                .videoType(videoType)
                .buffering(isBuffering)
                .positionInMillis(positionInMillis)
                .positionInSec(toSeconds(positionInMillis))
                .durationInMillis(durationInMillis)
                .durationInSec(toSeconds(durationInMillis));

        notifyListeners(eventBuilder.build());

        // Paused playback is not realigned, but the fixed-rate timer keeps ticking.
        if (isPlaying) {
            scheduleNextTick(positionInMillis);
        }
    }

    private void notifyListeners(TimerEvent event) {
        if (listeners != null) {
            for (OnMediaTimerListener listener : listeners) {
                listener.onMediaTimerUpdated(event);
            }
        }
    }

    private static int toSeconds(long millis) {
        // Rounds half up: 12499 ms gives 12 s, 12500 ms gives 13 s.
        return (int) Math.round((double) millis / ONE_SECOND_MILLIS);
    }

    // realigns the timer to full seconds of the playback position
    private void scheduleNextTick(long positionInMillis) {
        // Example: at 12400 ms the offset is 400, so the timer restarts with a 600 ms delay and
        // then ticks near 13000 ms.
        long offset = (positionInMillis == 0L) ? 0L : (positionInMillis % TIMER_PERIOD_MILLIS);
        if (isWithinTickWindow(offset)) {
            long nextTickDelay = TIMER_PERIOD_MILLIS - offset;
            startTimer(nextTickDelay);
        }
    }

    private static boolean isWithinTickWindow(long offset) {
        // Offsets within 150 ms of a whole second count as aligned: 100 or 900 leaves the timer
        // alone, anything from 151 to 849 restarts it.
        return offset > 150 && (TIMER_PERIOD_MILLIS - offset) > 150;
    }

    public void stopTimer() {
        // Null checks let this run when nothing is scheduled, and both the Timer and its task are
        // cancelled.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
