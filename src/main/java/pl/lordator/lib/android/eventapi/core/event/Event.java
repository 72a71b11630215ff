package pl.lordator.lib.android.eventapi.core.event;

import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Map;

/**
 * Immutable event with a type, a client id and a string-keyed data map. It is parcelled through
 * AutoValue_Event and converted to JSON by the Moshi adapter.
 */
public abstract class Event implements Parcelable {

    /**
     * Each setter must be called before build, which otherwise throws IllegalStateException naming
     * the missing properties. Setters throw NullPointerException on null.
     */
    public static Builder builder() {
        return new $$AutoValue_Event.Builder();
    }

    /**
     * The adapter writes and expects the keys "et", "ac" and "data".
     */
    public static JsonAdapter<Event> jsonAdapter(Moshi moshi) {
        return new $AutoValue_Event.MoshiJsonAdapter(moshi);
    }

    /**
     * The type of the event to be dispatched.
     */
    @Json(name = "et")
    public abstract String eventType();

    /**
     * The id of the client dispatching the event.
     */
    @Json(name = "ac")
    public abstract String clientId();

    /**
     * The fields map containing the data to be dispatched with this event.
     */
    @Json(name = "data")
    public abstract Map<String, Object> data();

    public abstract static class Builder {
        /**
         * Sets the non-null event type and returns instance of this builder.
         *
         * @param type
         *            The type to set.
         * @return This instance for further modifications.
         */
        public abstract Builder eventType(String type);

        /**
         * Sets the non-null clientId type and returns instance of this builder.
         *
         * @param clientId
         *            The clientId to set.
         * @return This instance for further modifications.
         */
        public abstract Builder clientId(String clientId);

        /**
         * Sets the non-null data type and returns instance of this builder.
         *
         * @param data
         *            The data to set.
         * @return This instance for further modifications.
         */
        public abstract Builder data(Map<String, Object> data);

        /**
         * Builds an instance of the event using the given set of fields.
         *
         * @return A non-null value.
         */
        public abstract Event build();
    }
}
