package pl.lordator.fidget.player.events.model.kropka;

import pl.lordator.fidget.player.events.enums.FidgetPlayerType;
import pl.lordator.fidget.player.events.model.Event;
import pl.lordator.fidget.player.utils.KropkaEventUniqueFieldCreator;

/**
 * Kropka events model.
 *
 */
public class KropkaEvent extends Event {

    /**
     * Wire names are sent through toString, not name(). The KEEP_* values use hyphens, e.g.
     * "KEEP-PLAYING".
     */
    public enum Type {
        DOCUMENT_READY("DOCUMENT_READY"),
        PLAYER_READY("PLAYER_READY"),
        START("START"),
        PLAYER_PLAY_READY("PLAYER_PLAY_READY"),
        PLAYING("PLAYING"),
        PLAYING_AUTOSTART("PLAYING_AUTOSTART"),
        PLAYING_START("PLAYING_START"),
        PLAYING_END("PLAYING_END"),
        PAUSED("PAUSED"),
        KEEP_PLAYING("KEEP-PLAYING"),
        KEEP_PAUSED("KEEP-PAUSED"),
        KEEP_BUFFERING("KEEP-BUFFERING"),
        BUFFERING_START("BUFFERING_START"),
        BUFFERING_STOP("BUFFERING_STOP"),
        SEEK_STARTED("SEEK_STARTED"),
        SEEK_STOPPED("SEEK_STOPPED"),
        LICENSE_ACQUIRED("LICENSE_ACQUIRED"),
        LICENSE_FAILED("LICENSE_FAILED"),
        SIMPLE_LICENSE_ACQUIRED("SIMPLE_LICENSE_ACQUIRED"),
        BITRATE_CHANGE("BITRATE_CHANGE");

        private final String name;

        private Type(String s) {
            name = s;
        }

        @Override
        public final String toString() {
            return name;
        }
    }

    private final KropkaEvent.Type type;

    /**
     * Fields available in KropkaEvent.
     */
    public enum Field {
        SCREEN_RESOLUTION,
        SCREEN_RESOLUTION_COLOR,
        REQUEST_URL,
        SITE_AREA,
        TIMESTAMP_RR,
        DETAIL_DATA,
        EVENT,
        VIDEO_LENGTH,
        CURRENT_PLAYER_POSITION,
        DOC_OWNER,
        PLAYER_TYPE,
        PLAYER_VERSION,
        TPR,
        TPPR,
        GENERATED_IP,
        GENERATED_IV,
        TIMESTAMP,
        EVENT_COUNT,
        DOC_VIRTUAL_ADDRESS,
        EVENT_NAME,
        DOCUMENT_REFERRER,
        UNIQUE_REQUEST_ID,
        TENANT_ID
    }

    /**
     * Every event is named "VidEvent", gets a creation-time timestamp in milliseconds and gets a
     * request id. A later setTimestamp call overwrites the timestamp.
     */
    public KropkaEvent(Type type) {
        super("VidEvent");

        this.type = type;
        // A null type leaves EVENT unset. AdKropkaEvent relies on this to set its own event name.
        if (type != null) {
            setEvent(type.toString());
        }
        addField(Field.EVENT_NAME).setValue("VidEvent");
        setTimestamp(System.currentTimeMillis());
        getField(Field.UNIQUE_REQUEST_ID).setValue(KropkaEventUniqueFieldCreator.createRequestIdParams());
    }

    public KropkaEvent.Type getKropkaEventType() {
        return type;
    }

    /**
     * Setup detail data information.
     *
     * @param dd Detail Data
     */
    public void setDetailData(DetailData dd) {
        // Stores a snapshot of the query. Later buildQuery calls on dd do not change this field.
        // dd must not be null.
        getField(Field.DETAIL_DATA).setValue(dd.getQuery());
    }

    /**
     * Setup screen resolution.
     *
     * @param width  screen resolution width
     * @param height screen resolution height
     */
    public void setScreenResolution(int width, int height) {
        // For example, 1920 and 1080 give "1920x1080".
        StringBuilder sb = new StringBuilder().append(width).append("x").append(height);
        getField(Field.SCREEN_RESOLUTION).setValue(sb.toString());
    }

    /**
     * Setup screen resolution and color depth.
     *
     * @param width  screen resolution width
     * @param height screen resolution height
     * @param color  screen color depth
     */
    public void setScreenResolutionAndColorDepth(int width, int height, int color) {
        // For example, 1920, 1080 and 24 give "1920x1080x24".
        StringBuilder sb = new StringBuilder().append(width).append("x").append(height).append("x").append(color);
        getField(Field.SCREEN_RESOLUTION_COLOR).setValue(sb.toString());
    }

    /**
     * Setup document referrer.
     *
     * @param referrer site url addres
     */
    public void setDocumentReferrer(String referrer) {
        getField(Field.DOCUMENT_REFERRER).setValue(referrer);
    }

    /**
     * Setup request url.
     *
     * @param requestUrl request url
     */
    public void setRequestUrl(String requestUrl) {
        getField(Field.REQUEST_URL).setValue(requestUrl);
    }

    /**
     * Setup site area.
     *
     * @param siteArea site area
     */
    public void setSiteArea(String siteArea) {
        getField(Field.SITE_AREA).setValue(siteArea);
    }

    /**
     * Setup doc virtual address.
     *
     * @param docVirtualAddress doc virtual address
     */
    public void setDocVirtualAddress(String docVirtualAddress) {
        getField(Field.DOC_VIRTUAL_ADDRESS).setValue(docVirtualAddress);
    }

    /**
     * Setup event type.
     *
     * @param event event type
     */
    public void setEvent(String event) {
        getField(Field.EVENT).setValue(event);
    }

    /**
     * Setup video length.
     *
     * @param videoLength video length
     */
    public void setVideoLength(int videoLength) {
        // Sent as a raw integer. Media stats events convert times to seconds instead.
        getField(Field.VIDEO_LENGTH).setValue(Integer.toString(videoLength));
    }

    /**
     * Setup current player position.
     *
     * @param currentPlayerPosition current player position
     */
    public void setCurrentPlayerPosition(long currentPlayerPosition) {
        getField(Field.CURRENT_PLAYER_POSITION).setValue(Long.toString(currentPlayerPosition));
    }

    /**
     * Setup doc owner.
     *
     * @param docOwner doc owner
     */
    public void setDocOwner(String docOwner) {
        getField(Field.DOC_OWNER).setValue(docOwner);
    }

    /**
     * Setup player type value.
     *
     * @param type FidgetPlayerType
     */
    public void setPlayerType(FidgetPlayerType type) {
        // A null type throws NullPointerException.
        getField(Field.PLAYER_TYPE).setValue(type.toString());
    }

    /**
     * Setup player version
     */
    public void setPlayerVersion(String versionNumber) {
        getField(Field.PLAYER_VERSION).setValue(versionNumber);
    }

    /**
     * Setup TIME AT REQUEST TO READY.
     *
     * @param tpr TIME AT REQUEST TO READY
     */
    public void setTpr(long tpr) {
        // Raw milliseconds, e.g. 1500 gives "1500". InitEvent sends the same measure as seconds.
        getField(Field.TPR).setValue(Long.toString(tpr));
    }

    /**
     * Setup TIME SPEND TILL PLAYER READY
     *
     * @param tppr TIME SPEND TILL PLAYER READY
     */
    public void setTppr(long tppr) {
        // Raw milliseconds. PlaybackStartEvent sends the same measure as seconds.
        getField(Field.TPPR).setValue(Long.toString(tppr));
    }

    /**
     * Setup event count
     *
     * @param eventCount event count
     */
    public void setEventCount(int eventCount) {
        getField(Field.EVENT_COUNT).setValue(Integer.toString(eventCount));
    }

    /**
     * Setup timestamp of the event
     *
     * @param timestamp timestamp
     */
    public void setTimestamp(long timestamp) {
        getField(Field.TIMESTAMP).setValue(Long.toString(timestamp));
    }

    /**
     * Setup GeneratedIP and GeneratedIV values.
     *
     * @param value String value
     */
    public void setIpIv(final String value) {
        // Both fields always carry the same value.
        getField(Field.GENERATED_IP).setValue(value);
        getField(Field.GENERATED_IV).setValue(value);
    }

    public void setTenantId(String tenantId) {
        // The prefix is added at most once and the check is case-sensitive: "123" gives "EA-123",
        // "EA-123" is unchanged, "ea-1" gives "EA-ea-1". Null is stored as null.
        if (tenantId != null && !tenantId.startsWith("EA-")) {
            tenantId = "EA-" + tenantId;
        }
        getField(Field.TENANT_ID).setValue(tenantId);
    }

    @Override
    public String getAccount() {
        // All Kropka events, including ad events, report under this account.
        return "kropka-stats";
    }
}
