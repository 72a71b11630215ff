/*
 * Declares the identity value: one optional user id and three required strings, each read under
 * its own JSON key. Callers get a Builder from builder() and a Moshi adapter from
 * jsonAdapter(moshi); both are backed by the AutoValue_LocalIdentity classes.
 */
package pl.lordator.lib.android.eventapi.core.identity.local;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import javax.annotation.Nullable;

abstract public class LocalIdentity {

    // JSON keys differ from property names: uId is written as "aId", aId as "advId".
    @Json(name = "aId") @Nullable abstract public String uId();
    @Json(name = "advId") abstract public String aId();
    @Json(name = "deviceId") abstract public String dId();
    @Json(name = "pubConsent") abstract public String pubConsent();

    /**
     * Each call creates a new adapter, which fetches its String adapters from the given Moshi
     * instance.
     */
    public static JsonAdapter<LocalIdentity> jsonAdapter(Moshi moshi) {
        return new AutoValue_LocalIdentity.MoshiJsonAdapter(moshi);
    }

    public static Builder builder() {
        return new AutoValue_LocalIdentity.Builder();
    }

    public abstract static class Builder {
        public abstract Builder uId(@Nullable String uId);
        public abstract Builder aId(String aId);
        public abstract Builder dId(String dId);
        public abstract Builder pubConsent(String consent);

        /**
         * Throws IllegalStateException naming every required property that was never set; uId may
         * be left unset.
         */
        public abstract LocalIdentity build();
    }
}
