/*
 * Chooses which related video to offer next, remembering the publication ids it has returned so
 * successive responses move through the list instead of repeating the first entry.
 */
package pl.lordator.player.related;

import java.util.ArrayList;
import java.util.List;

import pl.lordator.fidget.player.container.RelatedVideos;
import pl.lordator.fidget.player.model.RelatedVideo;

public class RelatedHistoryController {

    /**
     * Grows by one id per pick and is emptied only when every video in a response was already
     * shown.
     */
    private final List<String> shownPublicationIds;

    public RelatedHistoryController() {
        shownPublicationIds = new ArrayList<>();
    }

    public RelatedVideo getRelatedVideo(RelatedVideos relatedVideos) {
        RelatedVideo result = null;

        // Returns the first unseen entry: with A already shown and a response of A, B, C, B is
        // returned and recorded. An empty response yields null.
        for (RelatedVideo video : relatedVideos) {
            String publicationId = video.getPublicationId();
            if (!shownPublicationIds.contains(publicationId)) {
                result = video;
                shownPublicationIds.add(publicationId);
                break;
            }
        }

        // every video was already shown: start over from the first one
        if (result == null && relatedVideos.size() > 0) {
            shownPublicationIds.clear();
            result = relatedVideos.get(0);
        }

        return result;
    }
}
