/*
 * Immutable snapshot of playback state passed to timer listeners. It can be built only through the
 * package-private Builder, so code outside the timer package can read events but not create them.
 * MediaTimer fills both seconds and milliseconds, the seconds being rounded from the milliseconds.
 * Fields left unset on the builder keep Java defaults: false, null or zero.
 */
package pl.lordator.player.timer;

import pl.lordator.player.track.model.VideoType;

public class TimerEvent {

    private final boolean playing;
    private final boolean buffering;
    private final VideoType videoType;
    private final int positionInSec;
    private final long positionInMillis;
    private final int durationInSec;
    /**
     * Has no getter; it is read only by toString.
     */
    private final long durationInMillis;

    private TimerEvent(Builder builder) {
        this.playing = builder.playing;
        this.buffering = builder.buffering;
        this.videoType = builder.videoType;
        // Seconds and milliseconds arrive separately from the builder, and nothing here checks
        // that they agree.
        this.positionInSec = builder.positionInSec;
        this.positionInMillis = builder.positionInMillis;
        this.durationInSec = builder.durationInSec;
        this.durationInMillis = builder.durationInMillis;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isBuffering() {
        return buffering;
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public int getPositionInSec() {
        return positionInSec;
    }

    public long getPositionInMillis() {
        return positionInMillis;
    }

    public int getDurationInSec() {
        return durationInSec;
    }

    @Override
    public String toString() {
        // Example for a paused movie at 12.4 s of 600 s: Playing: false | sec: 12/600 | millis:
        // 12400/600000.
        return String.format("Playing: %s | sec: %d/%d | millis: %d/%d",
                playing, positionInSec, durationInSec, positionInMillis, durationInMillis);
    }

    /**
     * Each setter returns the same builder so calls chain, and build copies the current values, so
     * one builder can produce several events.
     */
    static final class Builder {

        boolean playing;
        boolean buffering;
        VideoType videoType;
        int positionInSec;
        long positionInMillis;
        int durationInSec;
        long durationInMillis;

        Builder playing(boolean playing) {
            this.playing = playing;
            return this;
        }

        Builder buffering(boolean buffering) {
            this.buffering = buffering;
            return this;
        }

        Builder videoType(VideoType type) {
            this.videoType = type;
            return this;
        }

        Builder positionInSec(int positionInSec) {
            this.positionInSec = positionInSec;
            return this;
        }

        Builder positionInMillis(long positionInMillis) {
            this.positionInMillis = positionInMillis;
            return this;
        }

        Builder durationInSec(int durationInSec) {
            this.durationInSec = durationInSec;
            return this;
        }

        Builder durationInMillis(long durationInMillis) {
            this.durationInMillis = durationInMillis;
            return this;
        }

        final TimerEvent build() {
            return new TimerEvent(this);
        }
    }
}
