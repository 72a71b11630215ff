/*
 * Snapshot of the ad currently playing in an AdsItem's manager, taken once in the constructor and
 * exposed through getters for ad tracking. A null item, or a manager with no current ad, leaves
 * the string fields null and the numeric fields zero. A null item also leaves the video roll
 * unset. Only the block position is set in every case.
 */
package pl.lordator.player.playlist.item;

import android.text.TextUtils;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.lordator.fidget.player.events.interfaces.AdConfigParamProvider;
import pl.lordator.fidget.player.vast.enums.VideoRoll;

public class AdvertInfo implements AdConfigParamProvider {

    private String adId;
    private String adFormatType;
    private String creationId;
    private int adPosition;
    private int totalAds;
    private int adBlockPosition;
    private int length;
    private VideoRoll videoRoll;
    private String serverId;

    /**
     * adBlockPosition comes from the caller, not from the ad.
     */
    public AdvertInfo(AdsItem adsItem, int adBlockPosition) {
        this.adBlockPosition = adBlockPosition;

        if (adsItem != null) {
            videoRoll = adsItem.getVideoRoll();

            if (adsItem.getAdsManager() != null && adsItem.getAdsManager().getCurrentAd() != null) {
                final Ad advert = adsItem.getAdsManager().getCurrentAd();

                adId = advert.getAdId();
                // The duration is cast to int, dropping any fraction.
                length = (int) advert.getDuration();

                // Strips the video/ prefix, so video/mp4 becomes mp4; other types and null are
                // kept as they are.
                if (advert.getContentType() != null && advert.getContentType().contains("video/")) {
                    adFormatType = advert.getContentType().replace("video/", "");
                } else {
                    adFormatType = advert.getContentType();
                }

                creationId = extractCreationId(advert);

                // Prefers the ad system and otherwise falls back to the first wrapper system;
                // serverId stays null when neither exists.
                if (advert.getAdSystem() != null) {
                    serverId = advert.getAdSystem();
                } else if (advert.getAdWrapperSystems().length > 0) {
                    serverId = advert.getAdWrapperSystems()[0];
                }

                // Without pod info, position and total stay 0.
                if (advert.getAdPodInfo() != null) {
                    final AdPodInfo adPodInfo = advert.getAdPodInfo();
                    adPosition = adPodInfo.getAdPosition();
                    totalAds = adPodInfo.getTotalAds();
                }
            }
        }
    }

    /**
     * Reads the creative id from the ad title. When there are several matches the last one wins,
     * so a title holding CreativeId=55, gives 55. A null or empty title, or no match, returns "0",
     * and the match needs a trailing comma.
     */
    private static String extractCreationId(Ad advert) {
        String result = "0";
        Pattern pattern = Pattern.compile("CreativeId=(.*?),");
        Matcher matcher;

        if (advert != null && !TextUtils.isEmpty(advert.getTitle())) {
            matcher = pattern.matcher(advert.getTitle());
            while (matcher.find()) {
                result = matcher.group(1);
            }
        }
        return result;
    }

    @Override
    public int getAdBlockPosition() {
        return adBlockPosition;
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public String getCreationId() {
        return creationId;
    }

    @Override
    public int getAdPosition() {
        return adPosition;
    }

    public int getTotalAds() {
        return totalAds;
    }

    public VideoRoll getVideoRoll() {
        return videoRoll;
    }

    @Override
    public String getServerId() {
        return serverId;
    }

    public int getDuration() {
        return length;
    }

    @Override
    public String toString() {
        return new StringBuffer("AdvertInfo{")
                .append("adId='").append(adId).append('\'')
                .append(", adFormatType='").append(adFormatType).append('\'')
                .append(", adCreationId='").append(creationId).append('\'')
                .append(", adPosition=").append(adPosition)
                .append(", totalAds=").append(totalAds)
                .append(", videoRoll=").append(videoRoll)
                .append(", blockNumber=").append(adBlockPosition)
                .append(", length=").append(length)
                .append(", getServerId=").append(serverId)
                .append('}').toString();
    }
}
