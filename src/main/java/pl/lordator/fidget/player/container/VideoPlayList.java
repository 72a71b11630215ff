/*
 * Holds a map from clip type to video clip that is set and read as a whole, with its text form
 * delegated to a shared utility.
 */
package pl.lordator.fidget.player.container;

import java.util.Map;

import pl.lordator.fidget.common.utils.FidgetUtils;
import pl.lordator.fidget.player.enums.VideoClipType;
import pl.lordator.fidget.player.model.video.VideoClip;

public class VideoPlayList {

    /**
     * Null until setVideoClips is called; the caller's map is stored as given.
     */
    private Map<VideoClipType, VideoClip> videoClips;

    public Map<VideoClipType, VideoClip> getVideoClips() {
        return videoClips;
    }

    public void setVideoClips(Map<VideoClipType, VideoClip> videoClips) {
        this.videoClips = videoClips;
    }

    @Override
    public String toString() {
        return FidgetUtils.toString(this);
    }

}
