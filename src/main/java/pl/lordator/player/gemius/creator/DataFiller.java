/*
 * Copies the fields that Gemius data objects share. Content data gets name, duration and player
 * state; event data gets player state and the autoplay flag. Each fill sets fields on the object
 * passed in and returns that same object, so a creator can go on setting its own fields on the
 * result.
 */
package pl.lordator.player.gemius.creator;

import com.gemius.sdk.stream.ContentData;
import com.gemius.sdk.stream.EventData;

import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.gemius.creator.model.AdditionalField;

/**
 * The fields program and ad data share.
 */
final class DataFiller {

    private DataFiller() {
    }

    static <T extends ContentData> T fill(T data, String name, int durationSec, AdditionalField field) {
        data.setName(name);
        data.setDuration(durationSec);
        data.setResolution(field.getResolution());
        data.setQuality(field.getQuality());
        data.setVolume(field.getVolume());
        return data;
    }

    static <T extends EventData> T fill(T data, AdditionalField field, PlayerConfig playerConfig) {
        data.setResolution(field.getResolution());
        data.setQuality(field.getQuality());
        data.setVolume(field.getVolume());
        data.setAutoPlay(playerConfig.isAutoplay());
        return data;
    }
}
