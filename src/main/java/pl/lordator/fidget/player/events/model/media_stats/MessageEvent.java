/*
 * Media-stats message event that switches its interface to CKM and records count, retry and
 * request time.
 */
package pl.lordator.fidget.player.events.model.media_stats;

import pl.lordator.fidget.player.vast.enums.ApiInterfaceType;

/**
 * Media Stats event model
 *
 */
public class MessageEvent extends MediaStatsEvent {

    public enum Field {
        COUNT,
        RETRY,
        REQUEST_TIME
    }

    public MessageEvent() {
        // Runs after the base constructor has set INTERFACE to "player", so this value replaces
        // it.
        this.setApiInterfaceType(ApiInterfaceType.CKM);
    }

    /**
     * Setup count
     *
     * @param count count
     */
    public void setCount(final int count) {
        getField(MessageEvent.Field.COUNT).setValue(Integer.toString(count));
    }

    /**
     * Setup retry
     *
     * @param retry retry
     */
    public void setRetry(final int retry) {
        getField(MessageEvent.Field.RETRY).setValue(Integer.toString(retry));
    }

    /**
     * Setup requestTime
     *
     * @param requestTime requestTime
     */
    public void setRequestTime(final int requestTime) {
        // Converts milliseconds to seconds, so 2500 is stored as "2.5".
        getField(MessageEvent.Field.REQUEST_TIME).setValue(millisToSecString(requestTime));
    }

    @Override
    public MediaStatsEvent.Type getMediaStatsEventType() {
        return Type.MESSAGE;
    }
}
