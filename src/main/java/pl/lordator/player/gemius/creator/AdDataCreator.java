/*
 * Turns the playing item's VideoInfo into Gemius AdData. When the item carries AdvertInfo, its ad
 * id and duration describe the ad. Otherwise the video's own title and length stand in, and
 * DataFiller adds the player state from AdditionalField.
 */
package pl.lordator.player.gemius.creator;

import com.gemius.sdk.stream.AdData;

import pl.lordator.player.VideoInfo;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.gemius.creator.model.AdditionalField;
import pl.lordator.player.playlist.item.AdvertInfo;

/**
 * Describes an ad for Player.newAd: named by its ad id, lasting the ad's duration.
 */
public class AdDataCreator {

    private final VideoInfo videoInfo;
    private final AdditionalField additionalField;

    public AdDataCreator(VideoInfo videoInfo, AdditionalField additionalField, PlayerConfig playerConfig) {
        this.videoInfo = videoInfo;
        this.additionalField = additionalField;
    }

    public AdData create() {
        AdvertInfo advertInfo = videoInfo.getAdvertInfo();
        // Without AdvertInfo, an item titled "X" with length 30 gives an ad named "X" lasting 30.
        String name = advertInfo != null ? advertInfo.getAdId() : videoInfo.getTitle();
        int duration = advertInfo != null ? advertInfo.getDuration() : videoInfo.getLength();
        return DataFiller.fill(new AdData(), name, duration, additionalField);
    }
}
