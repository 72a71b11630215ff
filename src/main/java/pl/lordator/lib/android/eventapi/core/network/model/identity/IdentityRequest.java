package pl.lordator.lib.android.eventapi.core.network.model.identity;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.HashMap;
import java.util.Map;

import pl.lordator.lib.android.eventapi.core.identity.local.LocalIdentity;

/**
 * This class represents an Identity Request to Application server.
 */
public abstract class IdentityRequest {

    /**
     * This method can be used to obtain a {@link JsonAdapter} for {@link IdentityRequest}
     *
     * @param moshi provided by given network implementation
     * @return {@link IdentityRequest} Json adapter
     */
    public static JsonAdapter<IdentityRequest> jsonAdapter(Moshi moshi) {
        return new AutoValue_IdentityRequest.MoshiJsonAdapter(moshi);
    }


    /**
     * This method allow to create an instance of builder.
     *
     * @return {@link Builder}
     */
    public static Builder builder() {
        // Starts with an empty mutable HashMap so that addId can put into it without ids()
        // throwing.
        return new $AutoValue_IdentityRequest.Builder()
                .ids(new HashMap<String, String>());
    }

    @Json(name = "user")
    public abstract LocalIdentity identity();

    @Json(name = "ids")
    public abstract Map<String, String> ids();

    public static abstract class Builder {
         abstract Builder ids(Map<String, String> ids);

        abstract Map<String, String> ids();

        public abstract Builder identity(LocalIdentity identity);

        /**
         * Maps id to its label. A null id leaves the builder unchanged, and a repeated id replaces
         * the earlier label.
         */
        public Builder addId(String id, String idLabel) {
            if (id != null){
                // The same map instance is passed on by build(), so ids added later also appear in
                // requests already built.
                Map<String, String> map = ids();
                map.put(id, idLabel);
                return ids(map);
            }
            return this;
        }

        public abstract IdentityRequest build();
    }
}
