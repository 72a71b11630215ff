/*
 * Builds the VAST ad request URL once, in the constructor, from the player configuration and video
 * pack handed to the Builder. AdsMethod later reads it through getVastUrl. The constructor makes a
 * DFP URL creator from the configuration's ad settings. It uses the VOD-aware URL overload when
 * the configuration carries a VodConfig, and the plain one otherwise.
 */
package pl.lordator.player.communication.input;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.lordator.fidget.player.creator.VastDfpCreator;
import pl.lordator.fidget.player.model.video.VideoPack;
import pl.lordator.fidget.player.providers.model.VodInfo;
import pl.lordator.fidget.player.utils.VastUrlCreator;
import pl.lordator.fidget.player.vast.enums.VideoRoll;
import pl.lordator.player.communication.NetworkInfo;
import pl.lordator.player.communication.result.NetworkBitrateResult;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.config.VodConfig;

public class AdsInput {
    private static final String TAG = AdsInput.class.getSimpleName();

    /**
     * Fields are copied from the Builder as they are, so any value the caller never set stays
     * null.
     */
    private final PlayerConfig playerConfig;
    private final VideoPack videoPack;
    private final String vastUrl;
    private final VideoRoll videoRoll;
    private final NetworkBitrateResult networkBitrateResult;
    private final NetworkInfo networkInfo;

    private AdsInput(Builder builder) {
        this.networkInfo = builder.networkInfo;
        this.videoPack = builder.videoPack;
        this.networkBitrateResult = builder.networkBitrateResult;
        this.videoRoll = builder.videoRoll;
        this.playerConfig = builder.playerConfig;

        // All URL work happens during construction, so playerConfig must be set on the Builder
        // before build. A null config fails here with a NullPointerException.
        VastDfpCreator vastDfpCreator =  VastDfpCreator.create(playerConfig.getDfpId(), playerConfig.getDfpCmsId(), playerConfig.getSite(),
                playerConfig.getArea(), playerConfig.getDfpSlot(), playerConfig.getCustomTags(), playerConfig.getDescriptionUrl(),
                playerConfig.getAppVersion());
        VastUrlCreator.DfpBuilder dfpBuilder = new VastUrlCreator.DfpBuilder(vastDfpCreator);
        VodConfig vod = this.playerConfig.getVodConfig();
        // Consent is inverted into a restriction flag: if personalized ads are disabled (false),
        // restricted data processing is requested (true).
        boolean restrictedDataProcessing = !playerConfig.getConsentConfig().isPersonalizedAdsEnabled();
        String dfpUrl;
        // A VodConfig switches to the overload that also takes title, series title, series number
        // and keywords.
        if(vod != null){
            VideoPack video = this.videoPack;

            List<String> keywords = null;

            // Keywords are copied into a mutable list only when the array is present. Otherwise
            // VodInfo receives null instead of an empty list.
            if(vod.getKeywords() != null){
                keywords = new ArrayList<>(Arrays.asList(vod.getKeywords()));
            }

            VodInfo vodInfo = new VodInfo(
                vod.getVideoTitle(),
                vod.getSeriesTitle(),
                vod.getSeriesNumber(),
                keywords
            );

            dfpUrl = dfpBuilder.getVastUrlForDfp(video, vodInfo, true, restrictedDataProcessing);
        }
        else{
            // Without a VodConfig, the URL is built from the video pack alone, with the same flags
            // as the VOD branch.
            dfpUrl = dfpBuilder.getVastUrlForDfp(videoPack, true, restrictedDataProcessing);
        }

        this.vastUrl = dfpUrl;
        Log.d(TAG, "ads url: "+ this.vastUrl);
    }

    public String getVastUrl() {
        return vastUrl;
    }

    /**
     * The fields are package-visible and no setter checks its value. Only playerConfig is needed
     * for the URL code to run.
     */
    public static final class Builder {
        PlayerConfig playerConfig;
        VideoPack videoPack;
        VideoRoll videoRoll;
        NetworkBitrateResult networkBitrateResult;
        NetworkInfo networkInfo;

        public Builder withNetworkInfo(NetworkInfo val) {
            networkInfo = val;
            return this;
        }

        public Builder withVideoPack(VideoPack val) {
            videoPack = val;
            return this;
        }

        public Builder withNetworkBitrateResult(NetworkBitrateResult val) {
            networkBitrateResult = val;
            return this;
        }

        public Builder withVideoRoll(VideoRoll val) {
            videoRoll = val;
            return this;
        }

        public Builder withPlayerConfig(PlayerConfig val) {
            playerConfig = val;
            return this;
        }

        public AdsInput build() {
            return new AdsInput(this);
        }
    }
}
