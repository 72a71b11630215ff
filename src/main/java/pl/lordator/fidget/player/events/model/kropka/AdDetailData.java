/*
 * Extends the comma-joined detail query of DetailData with ad values. The provider constructor
 * reads five values from an AdConfigParamProvider and passes them by position to the explicit
 * constructor, which appends them after the base player fields.
 */
package pl.lordator.fidget.player.events.model.kropka;

import pl.lordator.fidget.player.events.interfaces.AdConfigParamProvider;

/**
 * Ad events Detail Data.
 *
 */
public class AdDetailData extends DetailData {

    public AdDetailData(String prefix, String videoId, String playerId, String pageUrl, int width, AdConfigParamProvider adConfigParamProvider) {
        this(prefix,
                videoId,
                playerId,
                pageUrl,
                width,
                adConfigParamProvider.getServerId(),
                adConfigParamProvider.getAdId(),
                adConfigParamProvider.getCreationId(),
                adConfigParamProvider.getAdBlockPosition(),
                adConfigParamProvider.getAdPosition());
    }

    public AdDetailData(String prefix, String videoId, String playerId, String pageUrl, int width, String referrer, String partnerId, String programId, int subId, int adSubId) {
        super(prefix, videoId, playerId, pageUrl, width);
        // The leading empty element stands in for the separator, because buildQuery starts each
        // call without a comma: "video:p,v,video/u,640" becomes
        // "video:p,v,video/u,640,r,a,a,g,3,1".
        buildQuery("",
                referrer,
                partnerId,
                partnerId,
                programId,
                Integer.toString(subId),
                Integer.toString(adSubId));
    }
}
