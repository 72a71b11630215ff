/*
 * Abstract value for the library settings: endpoint, key and consent source; builder returns a
 * concrete Builder with baseUrl already filled from a string resource.
 */
package pl.lordator.lib.android.eventapi.core.config;

import android.content.Context;

import pl.lordator.lib.android.eventapi.core.R;

public abstract class EventApiConfig {
    /**
     * Only apiKey and pubConsentProvider remain to set; leaving either out makes build throw
     * IllegalStateException.
     */
    public static Builder builder(Context context) {
        return new AutoValue_EventApiConfig.Builder()
                .baseUrl(context.getString(R.string.ea_default_enddpoint));
    }

    public abstract String baseUrl();

    public abstract String apiKey();

    public abstract PubConsentProvider pubConsentProvider();

    public abstract static class Builder {
        public abstract Builder apiKey(String apiKey);
        public abstract Builder pubConsentProvider(PubConsentProvider pubConsentProvider);
        public abstract EventApiConfig build();
    }
}
