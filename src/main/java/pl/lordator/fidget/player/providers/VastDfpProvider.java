/*
 * Builds a VAST ad-request URL string without any network call. Fixed placement settings from the
 * configuration (site, area, ids, slot, description URL and app version) and per-video values are
 * handed to VastDfpUrlBuilder. The shorter overload leaves the video title, series title and
 * series number null.
 */
package pl.lordator.fidget.player.providers;

import java.util.ArrayList;
import java.util.List;

import pl.lordator.fidget.common.providers.BaseProvider;
import pl.lordator.fidget.player.configuration.VastDfpConfiguration;
import pl.lordator.fidget.player.vast.VastDfpUrlBuilder;

public class VastDfpProvider extends BaseProvider {

    private final VastDfpConfiguration configuration;

    public VastDfpProvider(VastDfpConfiguration configuration) {
        super(configuration);
        this.configuration = configuration;
    }

    public String getVastUrl(List<String> keywords, String oid, boolean isAdult, String uuid, String rating, String sourceName, String duration, boolean adRule, boolean nonPersonalizedAds) {
        // The oid argument is passed into the ckm position of the full overload.
        return getVastUrl(keywords, oid, isAdult, uuid, rating, sourceName, duration, adRule, nonPersonalizedAds, null, null, null);
    }

    public String getVastUrl(List<String> keywords, String ckm, boolean isAdult, String uuid, String rating, String sourceName, String duration,
                             boolean adRule, boolean nonPersonalizedAds, String videoTitle, String videoSeriesTitle, String videoSeriesNumber) {
        // A null keyword list is replaced by a new list. A given list has the custom tags appended
        // to it directly, so it must be mutable and keeps growing across calls. For example,
        // keywords [a] with custom tags [x] yield keys [a, x], and the caller's list now holds
        // both.
        List<String> tags = keywords != null ? keywords : new ArrayList<String>();
        if (configuration.getCustomTags() != null) {
            tags.addAll(configuration.getCustomTags());
        }

        return new VastDfpUrlBuilder(
                configuration.getSite(),
                configuration.getArea(),
                configuration.getDfpId(),
                configuration.getCmsId(),
                configuration.getSlot())
                .withDuration(duration)
                .withOidCkmMedia(ckm)
                .withIsAdult(isAdult)
                .withKeys(tags)
                .withUuid(uuid)
                .withRating(rating)
                .withSourceName(sourceName)
                .withVideoTitle(videoTitle)
                .withVideoSeriesTitle(videoSeriesTitle)
                .withVideoSeriesNumber(videoSeriesNumber)
                .withAdRule(adRule)
                .withNonPersonalizedAds(nonPersonalizedAds)
                .withDescriptionUrl(configuration.getDescriptionUrl())
                .withAppVersion(configuration.getAppVersion())
                .build();
    }
}
