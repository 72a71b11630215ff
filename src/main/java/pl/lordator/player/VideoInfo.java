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
    private final String title;
    private final int length;

    public VideoInfo(PlaylistItem item) {
        // A missing type reads as the default, so callers can compare it without a null check.
        VideoType type = item.getVideoType();
        this.videoType = type != null ? type : VideoType.DEFAULT;
        this.advertInfo = item.getAdvertInfo();
        this.title = item.getTitle();
        this.length = item.getLength();
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public AdvertInfo getAdvertInfo() {
        return advertInfo;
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

    @Override
    public String toString() {
        return "VideoInfo{type=" + videoType + ", title=" + title + ", length=" + length
                + ", advertInfo=" + advertInfo + '}';
    }
}
