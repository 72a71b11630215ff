/*
 * Builds the Gemius EventProgramData for program events from the player state in AdditionalField
 * and the autoplay setting of PlayerConfig, through DataFiller. Each create call returns a new
 * object, and the VideoInfo passed in is not kept.
 */
package pl.lordator.player.gemius.creator;

import com.gemius.sdk.stream.EventProgramData;

import pl.lordator.player.VideoInfo;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.gemius.creator.model.AdditionalField;

/**
 * What goes with a program event.
 */
public class EventProgramDataCreator {

    private final AdditionalField additionalField;
    private final PlayerConfig playerConfig;

    public EventProgramDataCreator(VideoInfo videoInfo, AdditionalField additionalField, PlayerConfig playerConfig) {
        this.additionalField = additionalField;
        this.playerConfig = playerConfig;
    }

    public EventProgramData create() {
        return DataFiller.fill(new EventProgramData(), additionalField, playerConfig);
    }
}
