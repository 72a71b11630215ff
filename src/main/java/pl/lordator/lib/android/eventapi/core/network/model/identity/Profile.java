package pl.lordator.lib.android.eventapi.core.network.model.identity;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * This class represents a Profile definition that can be provided by Application server.
 */
public abstract class Profile {
    /**
     * This method can be used to obtain a {@link JsonAdapter} for {@link Profile}
     *
     * @param moshi provided by given network implementation
     * @return {@link Profile} Json adapter
     */
    public static JsonAdapter<Profile> jsonAdapter(Moshi moshi) {
        return new AutoValue_Profile.MoshiJsonAdapter(moshi);
    }

    /**
     * May be null when the server sends no "segments". It is then also left out when written.
     */
    @Json(name = "segments")
    @Nullable
    public abstract Map<String, String> segments();
}
