/*
 * Builds the Gemius EventAdData sent with ad events. The shared player state and autoplay flag
 * come from DataFiller, and the ad's position in its break and the break size come from
 * AdvertInfo. Each create call makes a fresh object from the state captured at construction.
 */
package pl.lordator.player.gemius.creator;

import com.gemius.sdk.stream.EventAdData;

import pl.lordator.player.VideoInfo;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.gemius.creator.model.AdditionalField;
import pl.lordator.player.playlist.item.AdvertInfo;

/**
 * What goes with an ad event: also the ad's place in its break and the break's size.
 */
public class EventAdDataCreator {

    private final AdditionalField additionalField;
    private final PlayerConfig playerConfig;
    private final AdvertInfo advertInfo;

    public EventAdDataCreator(VideoInfo videoInfo, AdditionalField additionalField, PlayerConfig playerConfig,
                              AdvertInfo advertInfo) {
        this.additionalField = additionalField;
        this.playerConfig = playerConfig;
        this.advertInfo = advertInfo;
    }

    public EventAdData create() {
        EventAdData data = DataFiller.fill(new EventAdData(), additionalField, playerConfig);
        // Without AdvertInfo, the position and break size stay unset and only the shared fields go
        // out.
        if (advertInfo != null) {
            data.setAdPosition(advertInfo.getAdPosition());
            data.setBreakSize(advertInfo.getTotalAds());
        }
        return data;
    }
}
