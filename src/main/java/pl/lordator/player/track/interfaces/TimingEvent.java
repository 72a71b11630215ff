package pl.lordator.player.track.interfaces;

/**
 * Milliseconds spent in each playback state since the last report.
 */
public interface TimingEvent {

    long getPauseTime();

    long getWaitingTime();

    long getPlayTime();

    long getBufferingTime();

    long getErrorTime();
}
