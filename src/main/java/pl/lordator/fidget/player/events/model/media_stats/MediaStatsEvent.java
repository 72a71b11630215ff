/*
 * Shared base for media-stats events reported under the "video-stats" account. Each subclass names
 * its Type, which the constructor stores in EVENT_TYPE, and adds its own field keys and setters.
 * The setters here fill common fields such as publication id, page URL, session, version, player
 * type and timestamp. Subclasses convert millisecond durations through millisToSecString.
 */
package pl.lordator.fidget.player.events.model.media_stats;

import pl.lordator.fidget.player.events.enums.FidgetPlayerType;
import pl.lordator.fidget.player.events.model.Event;
import pl.lordator.fidget.player.vast.enums.ApiInterfaceType;

/**
 * Media Stats event models
 *
 */
public abstract class MediaStatsEvent extends Event {

    public enum Type {
        DOCUMENT_READY("DOCUMENT_READY"),
        INIT("init"),
        UNLOAD("unload"),
        PLAYBACKSTART("playbackstart"),
        PLAYBACK("playback"),
        MESSAGE("message"),
        ERROR("error");

        private final String name;

        private Type(String s) {
            name = s;
        }

        @Override
        public final String toString() {
            return name;
        }
    }

    /**
     * Fields for basic event model.
     *
     */
    public enum Field {
        EVENT_TYPE,
        PUBLICATION_ID,
        PAGE_URL,
        SESSION_ID,
        INTERFACE,
        VERSION,
        TYPE,
        TIMESTAMP
    }

    public MediaStatsEvent() {
        super("player");

        // Defaults to "player"; a later call to setInterface or setApiInterfaceType overwrites it.
        addField(MediaStatsEvent.Field.INTERFACE).setValue("player");
        // The abstract type getter runs before subclass fields are initialised, so overrides must
        // return a constant rather than read their own fields.
        addField(MediaStatsEvent.Field.EVENT_TYPE).setValue(getMediaStatsEventType().toString());
    }

    /**
     * Setup interface value.
     *
     * @param iface String value
     */
    public void setInterface(final String iface) {
        getField(MediaStatsEvent.Field.INTERFACE).setValue(iface);
    }

    /**
     * Setup publicationId
     */
    public void setPublicationId(final String publicationId) {
        // Prefixes the id, so "123" is stored as "mvp:123".
        getField(MediaStatsEvent.Field.PUBLICATION_ID).setValue("mvp:" + publicationId);
    }

    /**
     * Setup pageUrl
     */
    public void setPageUrl(final String pageUrl) {
        getField(MediaStatsEvent.Field.PAGE_URL).setValue(pageUrl);
    }

    /**
     * Setup sessionId
     */
    public void setSessionId(final String sessionId) {
        getField(MediaStatsEvent.Field.SESSION_ID).setValue(sessionId);
    }

    /**
     * Setup version
     */
    public void setVersion(final String version) {
        getField(MediaStatsEvent.Field.VERSION).setValue(version);
    }

    /**
     * Setup type value.
     *
     * @param type FidgetPlayerType type
     */
    public void setType(FidgetPlayerType type) {
        // The type must be non-null, since its toString is called directly.
        getField(MediaStatsEvent.Field.TYPE).setValue(type.toString());
    }

    /**
     * Setup timestamp
     */
    public void setTimestamp(final long timestamp) {
        getField(MediaStatsEvent.Field.TIMESTAMP).setValue(Long.toString(timestamp));
    }

    /**
     * Setup Interface value.
     *
     * @param apiInterfaceType ApiInterfaceType type
     */
    public void setApiInterfaceType(ApiInterfaceType apiInterfaceType) {
        setInterface(apiInterfaceType.toString());
    }

    /**
     *
     * @return String account
     */
    @Override
    public String getAccount() {
        return "video-stats";
    }

    public abstract MediaStatsEvent.Type getMediaStatsEventType();

    protected String millisToSecString(long milliSec) {
        // Divides as a double: 1500 becomes "1.5" and 1000 becomes "1.0". From 10^10 ms upward,
        // Double.toString switches to scientific form such as "1.0E7".
        return Double.toString((double) milliSec / 1000);
    }
}
