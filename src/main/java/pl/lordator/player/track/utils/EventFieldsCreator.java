/*
 * Static helpers that build tracking event fields, such as a "site/area" string and a playback
 * position that depends on the video type.
 */
package pl.lordator.player.track.utils;

import pl.lordator.player.track.model.VideoType;

public class EventFieldsCreator {

    public static String createSiteAreaParam(String site, String area) {
        return site + "/" + area;
    }

    /**
     * BUMPER returns bumperPosition unchanged; MOVIE adds it to the main position (bumper 15, main
     * 30 gives 45); any other type gives 0.
     */
    public static long createCurrentPosition(long bumperPosition, int mainStreamPositionSec, VideoType videoType) {
        if (VideoType.BUMPER.equals(videoType)) {
            return bumperPosition;
        } else if (VideoType.MOVIE.equals(videoType)) {
            return bumperPosition + mainStreamPositionSec;
        }
        return 0;
    }
}
