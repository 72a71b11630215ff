/*
 * Abstract base for video sources. Subclasses such as PulsVideoProvider supply
 * retrieveVideoPackForVideoId, and VideoService holds only this type.
 */
package pl.lordator.fidget.player.providers;

import pl.lordator.fidget.common.configuration.BaseConfiguration;
import pl.lordator.fidget.common.providers.BaseProvider;
import pl.lordator.fidget.player.model.video.VideoPack;

public abstract class VideoProvider extends BaseProvider {

    public VideoProvider(BaseConfiguration configuration) {
        super(configuration);
    }

    public abstract VideoPack retrieveVideoPackForVideoId(String videoId);

}
