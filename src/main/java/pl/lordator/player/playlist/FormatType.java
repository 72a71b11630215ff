package pl.lordator.player.playlist;

/**
 * Stream formats. toString gives the key the video API uses for the format (VideoFormat.getType).
 */
public enum FormatType {
    MP4("mp4"),
    MPD("mpd"),
    MPD_LIVE("mpd_live"),
    HLS("hls"),
    HLS_LIVE("hls_live"),
    ISM("ism"),
    WVM_WIDEVINE("wvm");

    private final String key;

    FormatType(String key) {
        this.key = key;
    }

    /**
     * Null for a key no format has.
     */
    public static FormatType fromString(String key) {
        for (FormatType type : values()) {
            if (type.key.equalsIgnoreCase(key)) {
                return type;
            }
        }
        return null;
    }

    public boolean isLive() {
        return this == MPD_LIVE || this == HLS_LIVE;
    }

    @Override
    public String toString() {
        return key;
    }
}
