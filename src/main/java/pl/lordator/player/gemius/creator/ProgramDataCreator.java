/*
 * Builds the Gemius ProgramData describing the video. It fills the name, length and player state,
 * the VIDEO program type, a typology taken from the item's video type, and the series title when a
 * VOD config is present.
 */
package pl.lordator.player.gemius.creator;

import com.gemius.sdk.stream.ProgramData;

import pl.lordator.player.VideoInfo;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.config.VodConfig;
import pl.lordator.player.gemius.creator.model.AdditionalField;

/**
 * Describes a video program for Player.newProgram. The VOD titles, when given, name the program
 * and its series.
 */
public class ProgramDataCreator {

    private final VideoInfo videoInfo;
    private final AdditionalField additionalField;
    private final PlayerConfig playerConfig;

    public ProgramDataCreator(VideoInfo videoInfo, AdditionalField additionalField, PlayerConfig playerConfig) {
        this.videoInfo = videoInfo;
        this.additionalField = additionalField;
        this.playerConfig = playerConfig;
    }

    public ProgramData create() {
        VodConfig vod = playerConfig.getVodConfig();
        // Falls back to the item title both when there is no VOD config and when the VOD config's
        // video title is null.
        String name = vod != null && vod.getVideoTitle() != null ? vod.getVideoTitle() : videoInfo.getTitle();
        ProgramData data = DataFiller.fill(new ProgramData(), name, videoInfo.getLength(), additionalField);
        data.setProgramType(ProgramData.ProgramType.VIDEO);
        data.setTypology(videoInfo.getVideoType().toString());
        if (vod != null) {
            // The series is set from the VOD config even when its series title is null; without a
            // VOD config it stays unset.
            data.setSeries(vod.getSeriesTitle());
        }
        return data;
    }
}
