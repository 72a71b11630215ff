package pl.lordator.player;

import pl.lordator.player.playlist.item.AdvertInfo;
import pl.lordator.player.playlist.item.PlaylistItem;
import pl.lordator.player.track.model.VideoType;

/**
 * What listeners learn about the item that is playing, copied when it is made.
 */
public class VideoInfo {

    private final VideoType videoType;
    private final AdvertInfo advertInfo;
    private final String videoId;
    private final String title;
    private final int length;
    private final int bitrate;
    private final String uri;

    public VideoInfo(PlaylistItem item) {
        // A missing type reads as the default, so callers can compare it without a null check.
        VideoType type = item.getVideoType();
        this.videoType = type != null ? type : VideoType.DEFAULT;
        this.advertInfo = item.getAdvertInfo();
        this.videoId = item.getVideoId();
        this.title = item.getTitle();
        this.length = item.getLength();
        this.bitrate = item.getBitrate();
        this.uri = item.getUri() != null ? item.getUri().toString() : null;
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public AdvertInfo getAdvertInfo() {
        return advertInfo;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Seconds.
     */
    public int getLength() {
        return length;
    }

    public int getBitrate() {
        return bitrate;
    }

    @Override
    public String toString() {
        return "VideoInfo{type=" + videoType + ", videoId=" + videoId + ", title=" + title
                + ", length=" + length + ", bitrate=" + bitrate + ", uri=" + uri
                + ", advertInfo=" + advertInfo + '}';
    }
}
