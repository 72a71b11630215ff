/*
 * Splits playback wall-clock time into play, pause, error and buffering totals, and hands itself
 * to a listener as a TimingEvent once a minute has passed since the last report or when playback
 * ends. Timer ticks credit the time since the previous tick to one bucket. BUFFERING_START and
 * BUFFERING_STOP events measure buffering spans and set the flag that keeps stalled ticks out of
 * the error bucket. After each report all totals go back to zero and the window restarts.
 */
package pl.lordator.player.track.manager;

import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;

import pl.lordator.fidget.player.events.model.kropka.KropkaEvent;
import pl.lordator.player.timer.OnMediaTimerListener;
import pl.lordator.player.timer.TimerEvent;
import pl.lordator.player.track.event.PlayerEvent;
import pl.lordator.player.track.interfaces.TimingEvent;

/**
 * Class responsible for measuring various playback timing aspects. This implementation uses moving window. Its value is specified by
 * statsWindowMs field in milliseconds.
 */
public class MediaStatsTimingManager implements OnMediaTimerListener, TimingEvent {

    /**
     * Equals 60000 ms; a report fires on the first tick after more than this has passed since
     * startTime.
     */
    private static final long statsWindowMs = TimeUnit.MINUTES.toMillis( 1 );
    /**
     * The totals are int fields; each += of a long difference is narrowed back to int by the
     * compound assignment, and the getters widen them to long.
     */
    private int              pauseTime;
    private int              playTime;
    private int              bufferingTime;
    private int              waitingTime;
    private int              errorTime;
    private long            lastPosition;
    private long            lastTickTime;
    private long             bufferingStartTime;

    private long startTime;
    /**
     * Starts true, so the first credited interval is never counted as pause.
     */
    private boolean playing = true;
    private boolean buffering;

    private StatsTimingManagerListener listener;

    public MediaStatsTimingManager(StatsTimingManagerListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }

    @Override
    public void onMediaTimerUpdated(TimerEvent event) {
        // Ticks at position zero or while buffering do not credit time; a zero-position tick also
        // leaves lastTickTime alone, so that span is credited by the next counted tick.
        if ((0 != event.getPositionInSec()) && !event.isBuffering()) {
            // The first counted tick only records a baseline.
            if (0 != lastTickTime) {

                // Uses the playing flag from the previous tick: a 1000 ms gap after a paused tick
                // adds 1000 to pauseTime.
                if (!playing) {
                    pauseTime += System.currentTimeMillis() - lastTickTime;

                } else if (lastPosition != event.getPositionInMillis()) {
                    // The position moved, for example from 5000 to 6000 ms over a 1000 ms gap, so
                    // the whole gap counts as play.
                    playTime += System.currentTimeMillis() - lastTickTime;

                } else if (!buffering) {
                    // The position did not move and no buffering span is open, so the gap counts
                    // as error time.
                    errorTime += System.currentTimeMillis() - lastTickTime;
                }
            }
            lastPosition = event.getPositionInMillis();
            lastTickTime = System.currentTimeMillis();
            playing = event.isPlaying();
        } else if (event.isBuffering()) {
            // Moves the baseline forward so the buffering span is not credited again as play,
            // pause or error.
            lastTickTime = System.currentTimeMillis();
        }

        // Skipped while startTime is 0, which holds until resetStats first runs.
        boolean isTimeWindowReached = startTime > 0 && ( System.currentTimeMillis() - startTime > statsWindowMs );
        if (isTimeWindowReached) {
            notifyListener();
        }
    }

    @Subscribe
    public void onEventOccurred(PlayerEvent event) {
        if (PlayerEvent.Type.ENDED.equals(event.getType())) {
            notifyListener();
        }
    }

    /**
     * Totals are reset only after a listener was notified; with no listener, for example after
     * release, they keep growing.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onPlaybackEventOccurred(this);
            resetStats();
        }
    }

    @Subscribe
    public void onEventOccurred(KropkaEvent event) {
        if (KropkaEvent.Type.BUFFERING_START.equals(event.getKropkaEventType())) {
            bufferingStartTime = System.currentTimeMillis();
            buffering = true;
        } else if (KropkaEvent.Type.BUFFERING_STOP.equals(event.getKropkaEventType())) {
            long endTime = System.currentTimeMillis();
            // A stop with no recorded start adds nothing.
            if (0 != bufferingStartTime) {
                bufferingTime += (endTime - bufferingStartTime);
            }
            bufferingStartTime = 0;
            buffering = false;
        }
    }

    private void resetStats() {
        pauseTime = 0;
        playTime = 0;
        bufferingTime = 0;
        waitingTime = 0;
        errorTime = 0;
        // Starts the next one-minute window from the time of this reset.
        startTime = System.currentTimeMillis();
    }

    @Override
    public long getPauseTime() {
        return pauseTime;
    }

    @Override
    public long getWaitingTime() {
        return waitingTime;
    }

    @Override
    public long getPlayTime() {
        return playTime;
    }

    @Override
    public long getBufferingTime() {
        return bufferingTime;
    }

    @Override
    public long getErrorTime() {
        return errorTime;
    }

    public interface StatsTimingManagerListener {

        void onPlaybackEventOccurred(TimingEvent timingEvent);
    }
}
