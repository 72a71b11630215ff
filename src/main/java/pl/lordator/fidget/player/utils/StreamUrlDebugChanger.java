/*
 * Appends the session id and player type as query parameters to a stream URL, and passes a null
 * URL through unchanged.
 */
package pl.lordator.fidget.player.utils;

import pl.lordator.fidget.player.events.enums.FidgetPlayerType;

public class StreamUrlDebugChanger {

    private final String sessionId;
    private final FidgetPlayerType playerType;

    public StreamUrlDebugChanger(String sessionId, FidgetPlayerType playerType) {
        this.sessionId = sessionId;
        this.playerType = playerType;
    }

    public String modifiedUrl(String url) {
        if (url == null) {
            return null;
        }

        // The separator depends on whether a query already exists, e.g. "v.m3u8?x=1" gains
        // "&sessionId=S&type=T" while "v.m3u8" gains "?sessionId=S&type=T".
        final String separator = url.contains("?") ? "&" : "?";
        return new StringBuilder(url)
                .append(separator)
                .append("sessionId=")
                .append(sessionId)
                .append("&type=")
                .append(playerType.toString())
                .toString();
    }
}
