package pl.lordator.lib.android.eventapi.core.network.model.identity;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * This class represents an Identity Response from Application server.
 */
public abstract class IdentityResponse {
    /**
     * This method can be used to obtain a {@link JsonAdapter} for {@link IdentityResponse}
     *
     * @param moshi provided by given network implementation
     * @return {@link IdentityResponse} Json adapter
     */
    public static JsonAdapter<IdentityResponse> jsonAdapter(Moshi moshi) {
        return new AutoValue_IdentityResponse.MoshiJsonAdapter(moshi);
    }

    /**
     * Required. If postInterval or ids is missing, parsing the response fails.
     */
    @Json(name = "postInterval")
    public abstract Long postInterval();

    @Json(name = "ids")
    public abstract Map<String, RemoteId> ids();

    /**
     * Optional. It is null when the server sends no profile.
     */
    @Json(name = "profile")
    @Nullable
    public abstract Profile profile();
}
