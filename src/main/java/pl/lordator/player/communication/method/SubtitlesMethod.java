/*
 * Fetches subtitles for a VideoPack through VideoService, configured with the player config and a
 * SubtitlesCreator. The video pack is stored as input by the constructor, so callers only need to
 * set a listener before execute.
 */
package pl.lordator.player.communication.method;

import java.io.IOException;

import pl.lordator.fidget.player.container.Subtitles;
import pl.lordator.fidget.player.creator.SubtitlesCreator;
import pl.lordator.fidget.player.model.video.VideoPack;
import pl.lordator.fidget.player.services.VideoService;
import pl.lordator.player.config.PlayerConfig;

public class SubtitlesMethod extends Method<VideoPack, Subtitles> {
    private final PlayerConfig playerConfig;

    public SubtitlesMethod(PlayerConfig playerConfig, VideoPack videoPack) {
        this.playerConfig = playerConfig;
        setInput(videoPack);
    }

    @Override
    protected Subtitles execute(VideoPack input) throws IOException {
        return new VideoService(playerConfig, new SubtitlesCreator()).getVideoSubtitlesForVideoPack(input);
    }
}
