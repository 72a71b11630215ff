package pl.lordator.player.timer;

/**
 * Called by MediaTimer on each tick and on pause, resume or controller change.
 */
public interface OnMediaTimerListener {

    void onMediaTimerUpdated(TimerEvent event);
}
