/*
 * Collects what one player instance needs: the app, tenant, site, area and video identity, ad and
 * measurement identifiers, statistics endpoint values, ad roll settings, and playback and UI
 * flags. It extends PulsVideoCreator and answers its overridden getters from these fields, with
 * the player type fixed to ANDROID. Instances come only from the nested Builder: the five-argument
 * constructor starts from defaults with a new random session id, and the copy constructor takes an
 * existing config plus a new video id and keeps its session. Mute, autoplay, seek, keep-watching
 * and skip-bumper can still be changed after build through setters.
 */
package pl.lordator.player.config;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import pl.lordator.fidget.player.creator.PulsVideoCreator;
import pl.lordator.fidget.player.events.enums.FidgetPlayerType;
import pl.lordator.fidget.player.model.video.VideoFormat;
import pl.lordator.fidget.player.vast.enums.VideoRoll;
import pl.lordator.player.PlayerType;
import pl.lordator.player.thumb.PlayerThumbViewFactory;
import pl.lordator.player.thumb.ThumbViewFactory;

@SuppressWarnings("WeakerAccess")
public class PlayerConfig extends PulsVideoCreator implements Serializable {

    /**
     * Built once from the private no-argument builder. Because setters change a config in place,
     * calling setMute, setSeek or a similar setter on this shared instance changes it for every
     * holder of EMPTY.
     */
    public static final PlayerConfig EMPTY = new Builder().build();

    private final String appId;
    private final String tenantId;
    private final String site;
    private final String area;
    private final String videoId;

    private final String dfpId;
    private final String dfpCmsId;
    private final String dfpSlot;

    private final String gemiusServerHost;
    private final String gemiusIdentifier;
    private final String gemiusPlayerId;

    private final VodConfig vodConfig;

    private final String requestUrl;
    private final String path;
    private final String cOnetApp;
    private final String service;
    private final Device device;
    private final String clientId;

    /**
     * Not final, unlike most fields, because setAutoplay changes it on a built config; mute, seek,
     * keepWatching and skipBumper follow the same pattern.
     */
    private boolean autoplay;

    private final String prefix;
    /**
     * These three ad fields come straight from the builder; midRollCount and midRollsLimited are
     * only read together, by hasMidRolls.
     */
    private final int preAdsCount;
    private final int midRollCount;
    private final boolean midRollsLimited;
    private PlayerType playerType;

    private final String sessionId;
    private final String thumbUrl;

    private final boolean related;
    private final boolean ultraHdSupported;
    private final boolean relatedCountdownAnimationPresent;
    private boolean toolbarVisible;
    private boolean mediaControllerVisible;
    private boolean mute;

    private int seek;
    private boolean keepWatching;
    private boolean skipBumper;
    private VideoFormat videoFormat;
    private ThumbViewFactory thumbViewFactory;
    private final List<String> customTags;
    private final String descriptionUrl;

    private final String appVersion;

    private final ConsentConfig consentConfig;

    private boolean unmuteOnFullscreen;
    private int displayErrorType;

    /**
     * Copies each builder field one to one, so later changes to primitive or string fields of the
     * builder do not reach this instance; object fields such as customTags, vodConfig and
     * consentConfig are shared references.
     */
    private PlayerConfig(Builder builder) {
        this.appId = builder.appId;
        this.tenantId = builder.tenantId;
        this.site = builder.site;
        this.area = builder.area;
        this.videoId = builder.videoId;
        this.dfpId = builder.dfpId;
        this.dfpCmsId = builder.dfpCmsId;
        this.dfpSlot = builder.dfpSlot;
        this.gemiusServerHost = builder.gemiusServerHost;
        this.gemiusIdentifier = builder.gemiusIdentifier;
        this.gemiusPlayerId = builder.gemiusPlayerId;
        this.vodConfig = builder.vodConfig;
        this.requestUrl = builder.requestUrl;
        this.path = builder.path;
        this.cOnetApp = builder.cOnetApp;
        this.service = builder.service;
        this.device = builder.device;
        this.clientId = builder.clientId;
        this.autoplay = builder.autoplay;
        this.prefix = builder.prefix;
        this.preAdsCount = builder.preAdsCount;
        this.midRollCount = builder.midRollCount;
        this.midRollsLimited = builder.midRollsLimited;
        this.playerType = builder.playerType;
        this.sessionId = builder.sessionId;
        this.thumbUrl = builder.thumbUrl;
        this.related = builder.related;
        this.ultraHdSupported = builder.ultraHdSupported;
        this.relatedCountdownAnimationPresent = builder.relatedCountdownAnimationPresent;
        this.toolbarVisible = builder.toolbarVisible;
        this.mediaControllerVisible = builder.mediaControllerVisible;
        this.mute = builder.mute;
        this.seek = builder.seek;
        this.keepWatching = builder.keepWatching;
        this.skipBumper = builder.skipBumper;
        this.videoFormat = builder.videoFormat;
        this.thumbViewFactory = builder.thumbViewFactory;
        this.customTags = builder.customTags;
        this.descriptionUrl = builder.descriptionUrl;
        this.appVersion = builder.appVersion;
        this.consentConfig = builder.consentConfig;
        this.unmuteOnFullscreen = builder.unmuteOnFullscreen;
        this.displayErrorType = builder.displayErrorType;
    }

    public String getAppId() {
        return appId;
    }

    public String getSite() {
        return site;
    }

    public String getArea() {
        return area;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getDfpId() {
        return dfpId;
    }

    public String getDfpCmsId() {
        return dfpCmsId;
    }

    public String getDfpSlot() {
        return dfpSlot;
    }

    public String getGemiusServerHost() {
        return gemiusServerHost;
    }

    public String getGemiusIdentifier() {
        return gemiusIdentifier;
    }

    public String getGemiusPlayerId() {
        return gemiusPlayerId;
    }

    public VodConfig getVodConfig() {
        return vodConfig;
    }

    /**
     * Returns the stored list itself, not a copy; it is null unless package code set the builder's
     * customTags, because the builder offers no with-method for it.
     */
    public List<String> getCustomTags() {
        return customTags;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    @Override
    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getCOnetApp() {
        return cOnetApp;
    }

    @Override
    public String getService() {
        return service;
    }

    /**
     * Calls toString on the device, which throws if device is null; the builder starts from
     * Device.MOBILE and no with-method changes it.
     */
    @Override
    public String getDevice() {
        return device.toString();
    }

    public String getClientId() {
        return clientId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getDisplayErrorType() {
        return displayErrorType;
    }

    public boolean isRelated() {
        return related;
    }

    public boolean isUltraHdSupported() {
        return ultraHdSupported;
    }

    public boolean isRelatedCountdownAnimationPresent() {
        return relatedCountdownAnimationPresent;
    }

    public boolean isToolbarVisible() {
        return toolbarVisible;
    }

    public boolean isMediaControllerVisible() {
        return mediaControllerVisible;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * Always ANDROID; it does not depend on the playerType field.
     */
    @Override
    public FidgetPlayerType getFidgetPlayerType() {
        return FidgetPlayerType.ANDROID;
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getPreAdsCount() {
        return preAdsCount;
    }

    /**
     * True unless mid-rolls are limited to zero. Examples: limited false with count 0 gives true;
     * limited true with count 2 gives true; limited true with count 0 gives false. A builder left
     * at its defaults (0, false) therefore reports mid-rolls.
     */
    public boolean hasMidRolls() {
        return !midRollsLimited || (midRollCount > 0);
    }

    public PlayerType getPlayerType() {
        return playerType;
    }

    public void setSeek(int seek) {
        this.seek = seek;
    }

    public int getSeek() {
        return seek;
    }

    public void setKeepWatching(boolean keepWatching) {
        this.keepWatching = keepWatching;
    }

    public boolean isKeepWatching() {
        return keepWatching;
    }

    public void setSkipBumper(boolean skipBumper) {
        this.skipBumper = skipBumper;
    }

    public boolean isSkipBumper() {
        return skipBumper;
    }

    public VideoFormat getVideoFormat() {
        return videoFormat;
    }

    public ThumbViewFactory getThumbViewFactory() {
        return thumbViewFactory;
    }

    public ConsentConfig getConsentConfig() {
        return consentConfig;
    }

    public boolean isUnmuteOnFullscreen() {
        return unmuteOnFullscreen;
    }

    /**
     * Gathers settings in mutable fields and turns them into a PlayerConfig on build. Fields
     * without a with-method are package-visible, so only code in this package can change them; the
     * three Gemius fields are private and change only through withGemius or the copy constructor.
     */
    public static class Builder {
        /**
         * Shared defaults, computed once when the builder class is initialised: the pre-roll ads
         * count comes from VideoRoll.PRE_ROLL, the consent config has every flag off, and one
         * PlayerThumbViewFactory instance is handed to every builder that keeps the default.
         */
        private static final Device defaultDevice = Device.MOBILE;
        private static final int defaultPreAdsCount = VideoRoll.PRE_ROLL.getDefaultAdsCount();
        private static final PlayerType defaultPlayerType = PlayerType.AUTO;
        private static final ConsentConfig defaultConsentConfig = new ConsentConfig.Builder().build();
        private static final ThumbViewFactory defaultThumbViewFactory = new PlayerThumbViewFactory();
        private static final String defaultDescriptionUrl = null;

        /**
         * The five identity fields are final, so only the constructors set them and no with-method
         * exists for them; the copy constructor takes all but videoId from the source.
         */
        final String appId;
        final String tenantId;
        final String site;
        final String area;
        final String videoId;

        String dfpId;
        String dfpCmsId;
        String dfpSlot = "player";

        private String gemiusServerHost;
        private String gemiusIdentifier;
        private String gemiusPlayerId;

        VodConfig vodConfig;

        /**
         * Defaults used by the public constructor; the private constructor overwrites these four
         * with empty strings, and the copy constructor with the source config's values.
         */
        String requestUrl = "http://stats.example/";
        String path = "http://stats.example/";
        String cOnetApp = "app.example";
        String service = "media.example";
        Device device = defaultDevice;
        String clientId = "-1";

        boolean autoplay = true;

        String prefix = "video";
        int preAdsCount = defaultPreAdsCount;
        /**
         * Both stay at 0 and false unless package code sets them, so hasMidRolls is true for a
         * default build.
         */
        int midRollCount;
        boolean midRollsLimited;
        PlayerType playerType = defaultPlayerType;

        /**
         * Filled by whichever constructor runs: a random UUID, an empty string, or the source
         * config's id.
         */
        String sessionId;
        String thumbUrl;

        boolean related = true;
        boolean ultraHdSupported = false;
        boolean relatedCountdownAnimationPresent = true;
        boolean toolbarVisible = true;
        boolean mediaControllerVisible = true;
        boolean mute = false;

        int seek = 0;
        boolean keepWatching = false;
        boolean skipBumper;

        VideoFormat videoFormat;
        ThumbViewFactory thumbViewFactory = defaultThumbViewFactory;
        /**
         * No default here; customTags, videoFormat, appVersion and vodConfig stay null until set,
         * and customTags has no with-method.
         */
        List<String> customTags;
        String descriptionUrl = defaultDescriptionUrl;
        String appVersion;

        ConsentConfig consentConfig = defaultConsentConfig;

        boolean unmuteOnFullscreen = true;

        /**
         * Defaults to 1 and no with-method sets it.
         */
        int displayErrorType = 1;

        // Used for the empty config: identifiers, endpoints and session are blank.
        private Builder() {
            // Field initializers run before this body, so fields not assigned here keep them:
            // EMPTY still has dfpSlot "player", clientId "-1", prefix "video", device MOBILE,
            // autoplay on and the default pre-roll ads count.
            this.appId = "";
            this.dfpId = "";
            this.dfpCmsId = "";
            this.gemiusServerHost = "";
            this.gemiusIdentifier = "";
            this.gemiusPlayerId = "";
            this.tenantId = "";
            this.site = "";
            this.area = "";
            this.videoId = "";
            this.requestUrl = "";
            this.path = "";
            this.cOnetApp = "";
            this.service = "";
            this.sessionId = "";
            this.thumbUrl = "";
        }

        /**
         * Starts from the field defaults and gives each builder its own session id from a random
         * UUID, so configs from separately created builders get different session ids, while
         * dfpId, dfpCmsId and the Gemius values stay null until set.
         */
        public Builder(String appId, String tenantId, String site, String area, String videoId) {
            this.appId = appId;
            this.tenantId = tenantId;
            this.site = site;
            this.area = area;
            this.videoId = videoId;
            this.sessionId = UUID.randomUUID().toString();
        }

        /**
         * Copies the source config's settings, including its sessionId and the current values of
         * mutable fields such as mute and seek, then replaces only the video id. References like
         * customTags and consentConfig are shared with the source. displayErrorType is not copied
         * and returns to its default of 1. A null source throws NullPointerException at the first
         * field read.
         */
        public Builder(PlayerConfig playerConfig, String videoId) {
            this.appId = playerConfig.appId;
            this.tenantId = playerConfig.tenantId;
            this.site = playerConfig.site;
            this.area = playerConfig.area;
            this.dfpId = playerConfig.dfpId;
            this.dfpCmsId = playerConfig.dfpCmsId;
            this.dfpSlot = playerConfig.dfpSlot;
            this.gemiusServerHost = playerConfig.gemiusServerHost;
            this.gemiusIdentifier = playerConfig.gemiusIdentifier;
            this.gemiusPlayerId = playerConfig.gemiusPlayerId;
            this.vodConfig = playerConfig.vodConfig;
            this.requestUrl = playerConfig.requestUrl;
            this.path = playerConfig.path;
            this.cOnetApp = playerConfig.cOnetApp;
            this.service = playerConfig.service;
            this.device = playerConfig.device;
            this.clientId = playerConfig.clientId;
            this.autoplay = playerConfig.autoplay;
            this.prefix = playerConfig.prefix;
            this.preAdsCount = playerConfig.preAdsCount;
            this.midRollCount = playerConfig.midRollCount;
            this.midRollsLimited = playerConfig.midRollsLimited;
            this.playerType = playerConfig.playerType;
            this.sessionId = playerConfig.sessionId;
            this.thumbUrl = playerConfig.thumbUrl;
            this.related = playerConfig.related;
            this.ultraHdSupported = playerConfig.ultraHdSupported;
            this.relatedCountdownAnimationPresent = playerConfig.relatedCountdownAnimationPresent;
            this.toolbarVisible = playerConfig.toolbarVisible;
            this.mediaControllerVisible = playerConfig.mediaControllerVisible;
            this.mute = playerConfig.mute;
            this.seek = playerConfig.seek;
            this.keepWatching = playerConfig.keepWatching;
            this.skipBumper = playerConfig.skipBumper;
            this.videoFormat = playerConfig.videoFormat;
            this.thumbViewFactory = playerConfig.thumbViewFactory;
            this.customTags = playerConfig.customTags;
            this.descriptionUrl = playerConfig.descriptionUrl;
            this.appVersion = playerConfig.appVersion;
            this.consentConfig = playerConfig.consentConfig;
            this.unmuteOnFullscreen = playerConfig.unmuteOnFullscreen;

            this.videoId = videoId;
        }

        public Builder withDfpSlot(String dfpSlot) {
            this.dfpSlot = dfpSlot;
            return this;
        }

        /**
         * Sets all three at once, replacing anything copied from a source config.
         */
        public Builder withGemius(String gemiusServerHost, String gemiusIdentifier, String gemiusPlayerId) {
            this.gemiusServerHost = gemiusServerHost;
            this.gemiusIdentifier = gemiusIdentifier;
            this.gemiusPlayerId = gemiusPlayerId;
            return this;
        }

        public Builder withVodConfig(VodConfig vodConfig) {
            this.vodConfig = vodConfig;
            return this;
        }

        public Builder withUltraHdSupported(boolean ultraHdSupported) {
            this.ultraHdSupported = ultraHdSupported;
            return this;
        }

        public Builder withClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder withAutoplay(boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public Builder withSeek(int seek) {
            this.seek = seek;
            return this;
        }

        public Builder withKeepWatching(boolean keepWatching) {
            this.keepWatching = keepWatching;
            return this;
        }

        public Builder withThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
            return this;
        }

        public Builder withRelated(boolean related) {
            this.related = related;
            return this;
        }

        public Builder withConsentConfig(ConsentConfig consentConfig) {
            this.consentConfig = consentConfig;
            return this;
        }

        public Builder withToolbarVisible(boolean toolbarVisible) {
            this.toolbarVisible = toolbarVisible;
            return this;
        }

        public Builder withMediaControllerVisible(boolean mediaControllerVisible) {
            this.mediaControllerVisible = mediaControllerVisible;
            return this;
        }

        public Builder withSkipBumper(boolean skipBumper) {
            this.skipBumper = skipBumper;
            return this;
        }

        public Builder withVideoFormat(VideoFormat videoFormat) {
            this.videoFormat = videoFormat;
            return this;
        }

        public Builder withThumbViewFactory(ThumbViewFactory thumbViewFactory) {
            this.thumbViewFactory = thumbViewFactory;
            return this;
        }

        public Builder withAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder withDescriptionUrl(String descriptionUrl) {
            this.descriptionUrl = descriptionUrl;
            return this;
        }

        public Builder withUnmuteOnFullscreen(boolean unmuteOnFullscreen) {
            this.unmuteOnFullscreen = unmuteOnFullscreen;
            return this;
        }

        /**
         * Each call creates a new PlayerConfig from the builder's current values, so one builder
         * can produce several configs; they share object fields such as customTags and the thumb
         * view factory.
         */
        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
