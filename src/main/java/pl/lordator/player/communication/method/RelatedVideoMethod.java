/*
 * Fetches videos related to the given VideoPack through RelatedVideoService, built with a fresh
 * RelatedVideoCreator on each execute. The list goes back to Method for verification and delivery.
 */
package pl.lordator.player.communication.method;

import java.io.IOException;

import pl.lordator.fidget.player.container.RelatedVideos;
import pl.lordator.fidget.player.creator.RelatedVideoCreator;
import pl.lordator.fidget.player.model.video.VideoPack;
import pl.lordator.fidget.player.services.RelatedVideoService;

public class RelatedVideoMethod extends Method<VideoPack, RelatedVideos> {
    @Override
    protected RelatedVideos execute(VideoPack input) throws IOException {
        return new RelatedVideoService(RelatedVideoCreator.create()).getRelatedVideosWithVideoPack(input);
    }
}
