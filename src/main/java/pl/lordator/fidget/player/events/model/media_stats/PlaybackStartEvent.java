package pl.lordator.fidget.player.events.model.media_stats;

/**
 * Media Stats playback event model
 *
 */
public class PlaybackStartEvent extends MediaStatsEvent {

    public enum Field {
        TPPR
    }

    public PlaybackStartEvent() {
    }

    /**
     * Setup TPPR
     *
     * @param tppr time till player ready
     */
    public void setTppr(long tppr) {
        // Milliseconds become seconds: 3200 gives "3.2". KropkaEvent sends TPPR as raw
        // milliseconds.
        getField(Field.TPPR).setValue(millisToSecString(tppr));
    }

    @Override
    public MediaStatsEvent.Type getMediaStatsEventType() {
        return MediaStatsEvent.Type.PLAYBACKSTART;
    }
}
