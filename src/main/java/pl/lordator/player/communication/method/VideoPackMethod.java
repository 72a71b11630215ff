/*
 * Loads the VideoPack for an asset id through a VideoService built from the player config. The id
 * is stored as input at construction, so execute needs no separate setInput call.
 */
package pl.lordator.player.communication.method;

import java.io.IOException;

import pl.lordator.fidget.player.model.video.VideoPack;
import pl.lordator.fidget.player.services.VideoService;
import pl.lordator.player.config.PlayerConfig;

public class VideoPackMethod extends Method<String, VideoPack> {
    private final PlayerConfig playerConfig;

    public VideoPackMethod(PlayerConfig playerConfig, String assetId) {
        this.playerConfig = playerConfig;
        setInput(assetId);
    }

    @Override
    protected VideoPack execute(String input) throws IOException {
        return new VideoService(playerConfig).getVideoPackForVideoId(input);
    }
}
