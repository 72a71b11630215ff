/*
 * Turns a VideoPack, optionally enriched with VodInfo, into a VAST ad request URL through a
 * VastDfpProvider. DfpBuilder obtains the provider once from the creator when it is constructed
 * and hands the fields of every call to its getVastUrl. It answers null when there is no provider
 * or when the video pack carries an error. The duration value passed along comes from
 * VideoDuration, based on the length of the pack's WIDEO clip.
 */
package pl.lordator.fidget.player.utils;

import java.util.ArrayList;
import java.util.List;

import pl.lordator.fidget.player.creator.VastDfpCreator;
import pl.lordator.fidget.player.enums.VideoClipType;
import pl.lordator.fidget.player.model.video.VideoClip;
import pl.lordator.fidget.player.model.video.VideoPack;
import pl.lordator.fidget.player.providers.VastDfpProvider;
import pl.lordator.fidget.player.providers.model.VodInfo;
import pl.lordator.fidget.player.vast.enums.VideoDuration;

public class VastUrlCreator {

    public static class DfpBuilder {

        private final VastDfpProvider vastDfpProvider;


        /**
         * If the creator yields no provider, both getVastUrlForDfp overloads return null for every
         * call.
         */
        public DfpBuilder(VastDfpCreator creator) {
            vastDfpProvider = creator.createProvider();
        }

        /**
         * The tags are copied into a new list before being passed on, so the provider does not get
         * the list object returned by getTags, and a null tag list stays null.
         */
        public String getVastUrlForDfp(final VideoPack videoPack, final boolean isIos, final boolean reducingCacheProbabilityTo50Percents) {
            if (vastDfpProvider == null) {
                return null;
            }
            if (videoPack.getError() != null) {
                return null;
            } else {
                return vastDfpProvider.getVastUrl(videoPack.getTags() == null ? null : new ArrayList<>(videoPack.getTags()), videoPack.getOidCkmMedia(),
                        videoPack.isAdult(), videoPack.getUUID(), videoPack.getRating().toString(), videoPack.getSourceName(),
                        getVideoDurationFromVideoPack(videoPack).toString(), isIos, reducingCacheProbabilityTo50Percents);
            }
        }

        /**
         * Builds the VAST url with keywords merged from the video pack and the given vod info
         *
         * @param vodInfo   additional info
         */
        public String getVastUrlForDfp(final VideoPack videoPack, final VodInfo vodInfo, final boolean isIos, final boolean reducingCacheProbabilityTo50Percents) {
            if (vastDfpProvider == null) {
                return null;
            }
            if (videoPack.getError() != null) {
                return null;
            } else {
                // Merges pack tags first, then vod keywords, keeping duplicates. Either source may
                // be null, and when both are null an empty list is passed rather than null.
                List<String> kwrds = new ArrayList<>();

                if (videoPack.getTags() != null) {
                    kwrds.addAll(videoPack.getTags());
                }
                if (vodInfo.getKeywords() != null) {
                    kwrds.addAll(vodInfo.getKeywords());
                }

                // Unlike the other overload, this one also forwards the video title, series title
                // and series number from vodInfo.
                return vastDfpProvider.getVastUrl(kwrds, videoPack.getOidCkmMedia(),
                        videoPack.isAdult(), videoPack.getUUID(), videoPack.getRating().toString(), videoPack.getSourceName(),
                        getVideoDurationFromVideoPack(videoPack).toString(), isIos, reducingCacheProbabilityTo50Percents,
                        vodInfo.getVideoTitle(), vodInfo.getSeriesTitle(), vodInfo.getSeriesNumber());
            }
        }

    }

    /**
     * Looks up the WIDEO clip in the play list and maps its length to a VideoDuration. A missing
     * clip counts as length 0, while a missing play list gives null.
     */
    private static VideoDuration getVideoDurationFromVideoPack(VideoPack videoPack) {
        if(videoPack.getVideoPlayList() == null) {
            return null;
        } else {
            VideoClip wideo = videoPack.getVideoPlayList().getVideoClips().get(VideoClipType.WIDEO);
            int length = wideo == null ? 0 : wideo.getLength();
            return VideoDuration.getVideoDuration(length);
        }
    }

}
