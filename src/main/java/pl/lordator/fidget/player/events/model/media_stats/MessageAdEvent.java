/*
 * Media-stats event reporting type "message", with ad-specific field keys but no setters of its
 * own.
 */
package pl.lordator.fidget.player.events.model.media_stats;

public class MessageAdEvent extends MediaStatsEvent {

    public enum Field {
        COUNT,
        STEP,
        REQUEST_TIME,
        AD_NUMBER,
        AD_BLOCK_NUMBER,
        AD_COUNT,
        AD_TYPE
    }

    public MessageAdEvent() {
    }

    @Override
    public Type getMediaStatsEventType() {
        return Type.MESSAGE;
    }
}
