/*
 * Public type for an event's coordinates, which also gives access to its Moshi adapter and its
 * builder.
 */
package pl.lordator.lib.android.eventapi.core.event.field;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/**
 * Event latitude and longitude.
 */
public abstract class Location implements Parcelable {

    /**
     * Register this adapter with Moshi so that Location fields serialize as {"lat":…, "long":…}.
     */
    public static JsonAdapter<Location> jsonAdapter(Moshi moshi) {
        return new $AutoValue_Location.MoshiJsonAdapter(moshi);
    }

    /**
     * Both setters must be called before build(), or build() throws an IllegalStateException.
     */
    public static Location.Builder builder() {
        return new $$AutoValue_Location.Builder();
    }

    @Json(name = "lat")
    public abstract Double latitude();

    @Json(name = "long")
    public abstract Double longitude();

    public static abstract class Builder {

        public abstract Builder latitude(Double latitude);
        public abstract Builder longitude(Double longitude);

        public abstract Location build();
    }

}
