/*
 * Turns the playerSetup map received from JavaScript into an immutable, parcelable configuration
 * value, with the implementation and builder generated by AutoValue. create() reads a fixed set of
 * keys unconditionally and copies six more only when the map contains them. ReactPlayerView reads
 * the result to build and configure its player, and canPlay() decides whether a player is created
 * at all.
 */
package pl.prinolix.player;

import android.os.Parcelable;

import com.facebook.react.bridge.ReadableMap;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PlayerConfigModel implements Parcelable {

    /**
     * Each mandatory key is read directly, so all of them must be present in the map. The optional
     * keys follow below. Keywords are stored as the string form of the JavaScript array, and
     * ReactPlayerView parses that string back into a JSON array.
     */
    public static PlayerConfigModel create(ReadableMap playerSetup) {
        Builder builder = PlayerConfigModel.builder()
                .focused(playerSetup.getBoolean("focused"))
                .keepWatching(playerSetup.getBoolean("keepWatching"))
                .mvpId(playerSetup.getString("mvpId"))
                .videoType(playerSetup.getString("videoType"))
                .mvpIdSubtitles(playerSetup.getString("mvpIdSubtitles"))
                .seekTimeInterval(playerSetup.getInt("seekTimeInterval"))
                .descriptionUrl(playerSetup.getString("descriptionUrl"))
                .adsArea(playerSetup.getString("adsArea"))
                .keywords((playerSetup.getArray("keywords")).toString())
                .appVersion(playerSetup.getString("appVersion"))
                .gemiusPlayerId(playerSetup.getString("gemiusPlayerId"))
                .autoPlay(playerSetup.getBoolean("autoPlay"))
                .thumbUrl(playerSetup.getString("thumbUrl"));

        // Each key below is read only after hasKey confirms it, so the map may omit it and the
        // builder property is then left unset.
        if(playerSetup.hasKey("drmClientId")){
            builder.drmClientId(playerSetup.getString("drmClientId"));
        }

        if(playerSetup.hasKey("dfpSlot")){
            builder.dfpSlot(playerSetup.getString("dfpSlot"));
        }

        if(playerSetup.hasKey("videoTitle")){
            builder.videoTitle(playerSetup.getString("videoTitle"));
        }

        if(playerSetup.hasKey("seriesTitle")){
            builder.seriesTitle(playerSetup.getString("seriesTitle"));
        }

        if(playerSetup.hasKey("seriesNumber")){
            builder.seriesNumber(playerSetup.getString("seriesNumber"));
        }

        // durationTime is read as an int and boxed into the Integer property.
        if(playerSetup.hasKey("durationTime")){
            builder.durationTime(playerSetup.getInt("durationTime"));
        }

        return builder.build();
    }

    public abstract String appVersion();

    public abstract String drmClientId();

    public abstract String mvpId();

    public abstract String videoType();

    public abstract String mvpIdSubtitles();

    public abstract int seekTimeInterval();

    public abstract boolean focused();

    public abstract String descriptionUrl();

    public abstract boolean keepWatching();

    public abstract String adsArea();

    public abstract String keywords();

    public abstract String gemiusPlayerId();

    public abstract String thumbUrl();

    public abstract boolean autoPlay();

    public abstract String dfpSlot();

    public abstract String videoTitle();

    public abstract String seriesTitle();

    public abstract String seriesNumber();

    /**
     * This is a boxed Integer, unlike the primitive seekTimeInterval.
     */
    public abstract Integer durationTime();

    /**
     * True only when mvpId is non-empty and focused is set. For example, an mvpId of "" or a
     * focused value of false both make ReactPlayerView release any existing player instead of
     * creating one. mvpId must be non-null here, because isEmpty() is called on it.
     */
    public boolean canPlay() {
        return !mvpId().isEmpty() && focused();
    }

    /**
     * Returns the AutoValue-generated builder. create() is the entry point used for JavaScript
     * data.
     */
    public static PlayerConfigModel.Builder builder() {
        return new $AutoValue_PlayerConfigModel.Builder();
    }

    /**
     * AutoValue generates this builder's implementation, and build() produces the immutable value.
     */
    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder appVersion(String versionName);

        public abstract Builder drmClientId(String clientId);

        public abstract Builder mvpId(String mvpId);

        public abstract Builder videoType(String videoType);

        public abstract Builder mvpIdSubtitles(String mvpIdSubtitles);

        public abstract Builder seekTimeInterval(int seekTimeInterval);

        public abstract Builder focused(boolean focused);

        public abstract Builder descriptionUrl(String descriptionUrl);

        public abstract Builder keepWatching(boolean keepWatching);

        public abstract Builder adsArea(String adsArea);

        public abstract Builder keywords(String keywords);

        public abstract Builder gemiusPlayerId(String gemiusPlayerId);

        public abstract Builder thumbUrl(String thumbUrl);

        public abstract Builder autoPlay(boolean autoPlay);

        public abstract Builder dfpSlot(String dfpSlot);

        public abstract Builder videoTitle(String videoTitle);

        public abstract Builder seriesTitle(String seriesTitle);

        public abstract Builder seriesNumber(String seriesNumber);

        public abstract Builder durationTime(Integer durationTime);

        public abstract PlayerConfigModel build();
    }
}
