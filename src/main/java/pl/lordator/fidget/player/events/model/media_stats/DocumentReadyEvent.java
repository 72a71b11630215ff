/*
 * Media-stats event whose type, and so its EVENT_TYPE field, is DOCUMENT_READY.
 */
package pl.lordator.fidget.player.events.model.media_stats;

/**
 * Media Stats event model
 *
 */
public class DocumentReadyEvent extends MediaStatsEvent {

    public DocumentReadyEvent() {
    }

    @Override
    public MediaStatsEvent.Type getMediaStatsEventType() {
        return Type.DOCUMENT_READY;
    }
}
