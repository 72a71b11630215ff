/*
 * Finds related videos either from a VideoPack or from a raw oid, service id and tags, delegating
 * to a RelatedVideoProvider made once by a creator. The VideoPack path checks the pack first and
 * returns a local error instead of calling the provider.
 */
package pl.lordator.fidget.player.services;

import java.util.List;

import pl.lordator.fidget.common.helperClasses.FidgetError;
import pl.lordator.fidget.player.container.RelatedVideos;
import pl.lordator.fidget.player.creator.RelatedVideoCreator;
import pl.lordator.fidget.player.model.video.VideoPack;
import pl.lordator.fidget.player.providers.RelatedVideoProvider;

public class RelatedVideoService {

    private final RelatedVideoProvider relatedVideoProvider;

    public RelatedVideoService(RelatedVideoCreator creator) {
        relatedVideoProvider = creator.createProvider();
    }

    public RelatedVideoService() {
        relatedVideoProvider = RelatedVideoCreator.create().createProvider();
    }

    public RelatedVideos getRelatedVideosWithVideoPack(VideoPack videoPack) {
        // A null pack, null oid or empty oid returns an error with code -32602 and sends no
        // request. Service id and tags are not checked and pass through unchanged.
        if (videoPack == null || videoPack.getOid() == null || videoPack.getOid().isEmpty()) {
            RelatedVideos relatedVideos = new RelatedVideos();
            relatedVideos.setError(new FidgetError("-32602", "Invalid parameters"));
            return relatedVideos;
        } else {
            return getRelatedVideos(videoPack.getOid(), videoPack.getServiceId(), videoPack.getTags());
        }
    }

    /**
     * Does no validation of its own, unlike the VideoPack path.
     */
    public RelatedVideos getRelatedVideos(String oid, String serviceId, List<String> tags) {
        return relatedVideoProvider.retrieveRelatedPublicationIdForPublicationId(oid, serviceId, tags);
    }
}
