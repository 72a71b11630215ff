package pl.lordator.fidget.player.events.model.media_stats;

import pl.lordator.fidget.player.vast.enums.VideoRoll;

/**
 * Media Stats playback event model
 *
 */
public class PlaybackEvent extends MediaStatsEvent {

    /**
     * Lower-case values are the wire form sent through toString.
     */
    public enum ContentType {
        ADVERT("advert"),
        BUMPER("bumper"),
        MOVIE("movie");

        private final String value;

        private ContentType(String value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return value;
        }

        /**
         * Matches on the lower-case value, not the constant name, so "ADVERT", null or any unknown
         * string falls back to MOVIE.
         */
        public static ContentType getContentType(String contentType) {
            for (ContentType type : ContentType.values()) {
                if (type.value.equals(contentType)) {
                    return type;
                }
            }
            return MOVIE;
        }
    }

    public enum Field {
        CONTENT_TYPE,
        BUFFERING,
        ERROR,
        FULL_SCREEN,
        PAUSED,
        PLAYING,
        WAITING,
        URI,
        CALLBACK,
        BITRATE,
        AD_NUMBER,
        AD_BLOCK_NUMBER,
        AD_TYPE
    }

    public PlaybackEvent() {
    }

    /**
     * Setup contentType
     *
     * @param contentType contentType
     */
    public void setContentType(ContentType contentType) {
        // A null content type throws NullPointerException.
        getField(PlaybackEvent.Field.CONTENT_TYPE).setValue(contentType.toString());
    }

    /**
     * Setup buffering time
     *
     * @param bufferingTime buffering time
     */
    public void setBufferingTime(long bufferingTime) {
        // All duration setters take milliseconds and send seconds: 1500 gives "1.5".
        getField(PlaybackEvent.Field.BUFFERING).setValue(millisToSecString(bufferingTime));
    }

    /**
     * Setup error time
     *
     * @param errorTime error time
     */
    public void setErrorTime(long errorTime) {
        getField(PlaybackEvent.Field.ERROR).setValue(millisToSecString(errorTime));
    }

    /**
     * Setup paused time
     *
     * @param pausedTime paused time
     */
    public void setPausedTime(long pausedTime) {
        getField(PlaybackEvent.Field.PAUSED).setValue(millisToSecString(pausedTime));
    }

    /**
     * Setup playing time
     *
     * @param playingTime playing time
     */
    public void setPlayingTime(long playingTime) {
        getField(PlaybackEvent.Field.PLAYING).setValue(millisToSecString(playingTime));
    }

    /**
     * Setup waiting time
     *
     * @param waitingTime waiting time
     */
    public void setWaitingTime(long waitingTime) {
        getField(PlaybackEvent.Field.WAITING).setValue(millisToSecString(waitingTime));
    }

    /**
     * Setup uri
     *
     * @param uri uri
     */
    public void setUri(String uri) {
        getField(PlaybackEvent.Field.URI).setValue(uri);
    }

    /**
     * Setup bitrate
     *
     * @param bitrate bitrate
     */
    public void setBitrate(int bitrate) {
        getField(PlaybackEvent.Field.BITRATE).setValue(Integer.toString(bitrate));
    }

    /**
     * Setup ad position
     *
     * @param adNumber ad number
     */
    public void setAdNumber(int adNumber) {
        // Ad number and ad block number are sent as raw integers, not converted.
        getField(PlaybackEvent.Field.AD_NUMBER).setValue(Integer.toString(adNumber));
    }

    /**
     * Setup ad block position
     *
     * @param adBlockNumber ad block number
     */
    public void setAdBlockNumber(int adBlockNumber) {
        getField(PlaybackEvent.Field.AD_BLOCK_NUMBER).setValue(Integer.toString(adBlockNumber));
    }

    /**
     * Setup ad type, ignored when the video roll is null
     *
     * @param videoRoll video roll
     */
    public void setAdType(VideoRoll videoRoll) {
        // A null roll leaves any earlier AD_TYPE value in place.
        if (videoRoll != null) {
            getField(PlaybackEvent.Field.AD_TYPE).setValue(videoRoll.toString());
        }
    }

    @Override
    public MediaStatsEvent.Type getMediaStatsEventType() {
        return Type.PLAYBACK;
    }
}
