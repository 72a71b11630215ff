/*
 * Playback clip categories, each printed by toString as its lower-case label, with NONE as the
 * fallback. This is the value used by position calculation and main-stream time lookup.
 */
package pl.lordator.player.track.model;

import pl.lordator.fidget.player.enums.VideoClipType;

public enum VideoType {

    BUMPER("bumper"),
    MOVIE("movie"),
    ADVERT("advert"),
    NONE("none");

    public static final VideoType DEFAULT = NONE;

    private final String name;

    VideoType(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return name;
    }

    /**
     * Only BUMPER and WIDEO are mapped (WIDEO to MOVIE); every other clip type becomes NONE.
     */
    public static VideoType fromVideoClipType(VideoClipType videoClipType) {
        switch (videoClipType) {
            case BUMPER:
                return BUMPER;
            case WIDEO:
                return MOVIE;
            default:
                return DEFAULT;
        }
    }
}
