package pl.lordator.lib.android.eventapi.core.network.model.identity;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import javax.annotation.Nullable;

/**
 * This class represents a remote Id returned in an Identity Response.
 */
public abstract class RemoteId {
    /**
     * This method can be used to obtain a {@link JsonAdapter} for {@link RemoteId}
     *
     * @param moshi provided by given network implementation
     * @return {@link RemoteId} Json adapter
     */
    public static JsonAdapter<RemoteId> jsonAdapter(Moshi moshi) {
        return new AutoValue_RemoteId.MoshiJsonAdapter(moshi);
    }

    /**
     * Both properties are optional. An absent key reads as null, and a null is not written back.
     */
    @Json(name = "lifetime")
    @Nullable
    public abstract Long lifetime();

    @Json(name = "value")
    @Nullable
    public abstract String value();
}
