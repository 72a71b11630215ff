/*
 * String constants for the intent extra key, the JSON field names in the cast custom data, URL
 * query pieces and format suffixes, each read through value().
 */
package pl.prinolix.feature.chromeCast;

public enum ChromeCastConfigKeys {
    CONFIG("config"),
    META("meta"),
    ID("id"),
    CONTENT_TYPE("contentType"),
    LICENCE_CUSTOM_DATA("licenseCustomData"),
    LICENCE_URL("licenseUrl"),
    /**
     * Query pieces that the presenter appends in order: SESSION_ID starts the query, then TYPE and
     * ACCESS_TOKEN add parameters.
     */
    SESSION_ID("?sessionId="),
    TYPE("&type=android"),
    ACCESS_TOKEN("&accessToken="),
    CLIENT_ID("clientId="),
    MP4("mp4"),
    MPD("mpd"),
    ISM("ism"),
    MPD_FORMAT(".ism/.mpd"),
    ISM_FORMAT(".ism/Manifest"),
    VIDEO_FORMAT("video/"),
    CONTENT_TYPE_MOVIE("movie"),
    SUBTITLES("subtitles"),
    ON_CAST_STATE_DID_CHANGE("onCastStateDidChange"),
    STATE("state"),
    XI("XI"),
    TARGET("target"),
    DO("DO"),
    URL("url"),
    VS("VS"),
    REPORT_EVENTS_FROM_BEGINNING("reportEventsFromBeginning"),
    /**
     * A regex rather than a literal, used with String.split, where a bare dot would match any
     * character.
     */
    DOT("\\."),
    COMMA(","),
    VIDEO("video:"),
    VS_VALUE("chromecast"),
    DOC_OWNER("go");

    String value;

    ChromeCastConfigKeys(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
