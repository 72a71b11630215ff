/*
 * Holds one remote identifier as a name, a value, a lifetime and a save time; instances are built
 * through the AutoValue builder and read or written by a Moshi adapter under the four JSON keys
 * shown.
 */
package pl.lordator.lib.android.eventapi.core.identity.remote;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Date;

@AutoValue
public abstract class StoredRemoteId {

    @Json(name = "value")
    public abstract String value();

    @Json(name = "name")
    public abstract String name();

    @Json(name = "lifetime")
    public abstract Long lifetime();

    @Json(name = "savedAt")
    public abstract Long savedAt();

    /**
     * Date takes milliseconds, and after is strict, so savedAt 1000 with lifetime 500 is still
     * valid at instant 1500 and expired from 1501.
     */
    public Boolean expired() {
        return new Date().after(new Date(savedAt() + lifetime()));
    }

    public static Builder builder() {
        return new AutoValue_StoredRemoteId.Builder();
    }

    public static JsonAdapter<StoredRemoteId> jsonAdapter(Moshi moshi) {
        return new AutoValue_StoredRemoteId.MoshiJsonAdapter(moshi);
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder value(String value);
        public abstract Builder name(String name);
        public abstract Builder lifetime(Long lifetime);
        public abstract Builder savedAt(Long savedAt);
        public abstract StoredRemoteId build();
    }

}
