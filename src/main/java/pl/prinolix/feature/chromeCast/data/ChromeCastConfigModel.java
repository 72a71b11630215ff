/*
 * Defines the public, read-only view of a cast configuration and its abstract Builder, and turns a
 * React Native ReadableMap into an instance. create feeds the map's values into the builder; the
 * setters and build reject missing required values; and the concrete subclass holds the result and
 * supports Parcel.
 */
package pl.prinolix.feature.chromeCast.data;

import android.os.Parcelable;

import com.facebook.react.bridge.ReadableMap;

import javax.annotation.Nullable;

public abstract class ChromeCastConfigModel implements Parcelable {

    public abstract String title();
    public abstract String posterImageUrl();
    @Nullable
    public abstract String alternativeVideo();
    @Nullable
    public abstract String videoType();
    @Nullable
    public abstract String webToken();
    public abstract String url();
    @Nullable
    public abstract String token();
    @Nullable
    public abstract String licenseUrl();
    @Nullable
    public abstract String subtitles();
    public abstract String id();
    public abstract int savedTime();
    public abstract String targetArea();
    public abstract double bitRate();
    public abstract double price();

    /**
     * Each call returns a new, empty builder, so builders are never shared between callers.
     */
    public static Builder builder() {
        return new $AutoValue_ChromeCastConfigModel.Builder();
    }

    /**
     * The required keys are read without a hasKey check, so a null required string from the map
     * makes its setter throw NullPointerException. videoType is read the same way, but its setter
     * accepts null.
     */
    public static ChromeCastConfigModel create(ReadableMap map) {
        Builder builder = builder()
            .title(map.getString("title"))
            .url(map.getString("url"))
            .posterImageUrl(map.getString("posterImageUrl"))
            .id(map.getString("id"))
            .savedTime(map.getInt("savedTime"))
            .targetArea(map.getString("targetArea"))
            .bitRate(map.getDouble("bitRate"))
            .videoType(map.getString("videoType"))
            .price(map.getDouble("price"));

        // subtitles holds the array's toString text and alternativeVideo holds the nested map's
        // toString text, not structured data; each is stored only when the key exists and its
        // value is not null.
        if(map.hasKey("subtitles") && map.getArray("subtitles") != null) builder.subtitles(map.getArray("subtitles").toString());
        if(map.hasKey("alternativeVideo") && map.getMap("alternativeVideo") != null) builder.alternativeVideo(map.getMap("alternativeVideo").toString());
        // These three are read only when the key is present, so an absent key leaves the value
        // null.
        if(map.hasKey("webToken")) builder.webToken(map.getString("webToken"));
        if(map.hasKey("token")) builder.token(map.getString("token"));
        if(map.hasKey("licenseUrl")) builder.licenseUrl(map.getString("licenseUrl"));

        return builder.build();
    }

    /**
     * Each setter returns the builder for chaining, and build returns the finished immutable
     * instance.
     */
    public abstract static class Builder {
        public abstract Builder title(String title);
        public abstract Builder posterImageUrl(String posterImageUrl);
        public abstract Builder alternativeVideo(String alternativeVideo);
        public abstract Builder videoType(String videoType);
        public abstract Builder webToken(String webToken);
        public abstract Builder url(String url);
        public abstract Builder token(String token);
        public abstract Builder licenseUrl(String licenseUrl);
        public abstract Builder subtitles(String subtitles);
        public abstract Builder id(String id);
        public abstract Builder savedTime(int savedTime);
        public abstract Builder targetArea(String targetArea);
        public abstract Builder bitRate(double bitRate);
        public abstract Builder price(double price);
        public abstract ChromeCastConfigModel build();
    }
}
