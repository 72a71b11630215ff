/*
 * Media-stats event whose EVENT_TYPE is "unload", adding a TPR field key to the base fields.
 */
package pl.lordator.fidget.player.events.model.media_stats;

/**
 * Media Stats unload event model
 *
 */
public class UnloadEvent extends MediaStatsEvent {

    public enum Field {
        TPR
    }

    public UnloadEvent() {
    }

    @Override
    public MediaStatsEvent.Type getMediaStatsEventType() {
        return Type.UNLOAD;
    }
}
