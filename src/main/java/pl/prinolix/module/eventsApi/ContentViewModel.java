/*
 * Abstract model for one content view report built from a JS map. Callers use create or builder,
 * both backed by AutoValue_ContentViewModel, which enforces the non-null rules. Only area is
 * optional.
 */
package pl.prinolix.module.eventsApi;

import com.facebook.react.bridge.ReadableMap;

abstract public class ContentViewModel {

    /**
     * Reads four string keys from the map. A null pulseUuid, publicationId or publicationType
     * makes the matching setter throw NullPointerException, while a null area passes through.
     */
    public static ContentViewModel create(final ReadableMap params) {
        return builder()
                .pulseUuid(params.getString("pulseUuid"))
                .publicationId(params.getString("publicationId"))
                .publicationType(params.getString("publicationType"))
                .area(params.getString("area"))
                .build();
    }

    public abstract String pulseUuid();

    public abstract String publicationId();

    public abstract String publicationType();

    public abstract String area();

    /**
     * Fresh builder with all fields null, so the three required setters must be called before
     * build succeeds.
     */
    public static Builder builder() {
        return new AutoValue_ContentViewModel.Builder();
    }

    public abstract static class Builder {
        public abstract Builder pulseUuid(String value);

        public abstract Builder publicationId(String value);

        public abstract Builder publicationType(String value);

        public abstract Builder area(String value);

        public abstract ContentViewModel build();

    }
}
