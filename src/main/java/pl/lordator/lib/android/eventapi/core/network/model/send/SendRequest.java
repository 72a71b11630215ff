package pl.lordator.lib.android.eventapi.core.network.model.send;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.lordator.lib.android.eventapi.core.event.Event;
import pl.lordator.lib.android.eventapi.core.event.PackedEvent;
import pl.lordator.lib.android.eventapi.core.identity.local.LocalIdentity;

/**
 * Built through builder(), and read from or written to JSON through jsonAdapter.
 */
public abstract class SendRequest {

    public static JsonAdapter<SendRequest> jsonAdapter(Moshi moshi) {
        return new SendRequestImpl.MoshiJsonAdapter(moshi);
    }

    @Json(name = "events")
    public abstract List<Event> events();

    @Json(name = "user")
    public abstract LocalIdentity identity();

    @Json(name = "ids")
    public abstract Map<String, String> ids();

    public abstract static class Builder {
        abstract Builder setEvents(List<Event> events);

        abstract List<Event> events();

        public abstract Builder setIdentity(LocalIdentity identity);

        /**
         * Not public. Outside callers extend the ids only through addIds.
         */
        abstract Builder setIds(Map<String, String> ids);

        abstract Map<String, String> ids();

        /**
         * Add {@link Map} of Ids to current one.
         *
         * @param ids {@link Map} of ids.
         * @return this {@link Builder} from {@link SendRequest}.
         */
        public Builder addIds(Map<String, String> ids) {

            // A null map is ignored. Keys already present are overwritten by the new values. The
            // current map is changed in place.
            if (ids != null) {
                Map<String, String> tmp = ids();
                tmp.putAll(ids);
                return setIds(tmp);
            }
            return this;
        }

        /**
         * Add {@link Collection} of {@link PackedEvent} to current one.
         *
         * @param packedEvents  {@link Collection} of {@link PackedEvent}.
         * @return this {@link Builder} from {@link SendRequest}.
         */
        public Builder addEvents(Collection<PackedEvent> packedEvents) {
            // A null collection is ignored. Each PackedEvent is unwrapped to its Event and
            // appended in the collection's iteration order.
            if (packedEvents != null) {
                List<Event> tmp = events();
                for (PackedEvent event : packedEvents) {
                    tmp.add(event.event());
                }
                return setEvents(tmp);
            }
            return this;
        }

        /**
         * Creates the {@link SendRequest} object.
         *
         * @return New {@link SendRequest}.
         */
        public abstract SendRequest build();
    }

    /**
     * Starts with an empty mutable map and list, so addIds and addEvents can put and add into them
     * directly.
     */
    public static Builder builder() {
        return new BaseSendRequest.Builder().setIds(new HashMap<String, String>()).setEvents(new ArrayList<Event>());
    }
}
