/*
 * Immutable value holder behind SendRequest: the constructor rejects any null part, the accessors
 * expose the three parts under the JSON names events, user and ids, and equals and hashCode
 * compare by those parts. The nested Builder collects the parts, and SendRequest.builder() seeds
 * it with an empty HashMap and ArrayList so that addIds and addEvents can read and extend them.
 * build() then checks every part before it creates a SendRequestImpl.
 */
package pl.lordator.lib.android.eventapi.core.network.model.send;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

import pl.lordator.lib.android.eventapi.core.event.Event;
import pl.lordator.lib.android.eventapi.core.identity.local.LocalIdentity;

abstract class BaseSendRequest extends SendRequest {


    BaseSendRequest(List<Event> events,
                    LocalIdentity identity,
                    Map<String, String> ids) {
        // Each part is null-checked before it is assigned, so a request never holds a null field.
        // The list and map are kept as given, not copied.
        if (events == null) {
            throw new NullPointerException("Null events");
        }
        this.events = events;
        if (identity == null) {
            throw new NullPointerException("Null identity");
        }
        this.identity = identity;
        if (ids == null) {
            throw new NullPointerException("Null ids");
        }
        this.ids = ids;
    }

    private final List<Event> events;
    private final LocalIdentity identity;
    private final Map<String, String> ids;

    @Override
    @Json(name = "events")
    public List<Event> events() {
        return events;
    }

    @Override
    @Json(name = "user")
    public LocalIdentity identity() {
        return identity;
    }

    @Override
    @Json(name = "ids")
    public Map<String, String> ids() {
        return ids;
    }

    @Override
    public String toString() {
        return "SendRequest{"
                + "events=" + events + ", "
                + "identity=" + identity + ", "
                + "ids=" + ids
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SendRequest) {
            SendRequest that = (SendRequest) o;
            // Any SendRequest can match, not only this class, because the other side is read
            // through its accessors. Two requests are equal when their events, identity and ids
            // are all equal.
            return (this.events.equals(that.events()))
                    && (this.identity.equals(that.identity()))
                    && (this.ids.equals(that.ids()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in one part's hash, so requests with equal
        // parts get equal hashes, in line with equals.
        int h = 1;
        h *= 1000003;
        h ^= this.events.hashCode();
        h *= 1000003;
        h ^= this.identity.hashCode();
        h *= 1000003;
        h ^= this.ids.hashCode();
        return h;
    }

    static final class Builder extends SendRequest.Builder {
        Builder() {
        }

        /**
         * These stay null until set, and the getters and build() treat null as unset.
         */
        private List<Event> events;
        private LocalIdentity identity;
        private Map<String, String> ids;

        @Override
        SendRequest.Builder setEvents(List<Event> events) {
            if (events == null) {
                throw new NullPointerException("Null events");
            }
            this.events = events;
            return this;
        }

        @Override
        List<Event> events() {
            // Throws instead of returning null, so addEvents fails at once when used on a builder
            // whose events were never seeded.
            if (events == null) {
                throw new IllegalStateException("Property \"events\" has not been set");
            }
            return events;
        }

        @Override
        public SendRequest.Builder setIdentity(LocalIdentity identity) {
            if (identity == null) {
                throw new NullPointerException("Null identity");
            }
            this.identity = identity;
            return this;
        }

        @Override
        SendRequest.Builder setIds(Map<String, String> ids) {
            if (ids == null) {
                throw new NullPointerException("Null ids");
            }
            this.ids = ids;
            return this;
        }

        @Override
        Map<String, String> ids() {
            if (ids == null) {
                throw new IllegalStateException("Property \"ids\" has not been set");
            }
            return ids;
        }

        @Override
        public SendRequest build() {
            // The name of every unset part is appended, so a builder with no identity fails with
            // "Missing required properties: identity".
            String missing = "";
            if (events == null) {
                missing += " events";
            }
            if (identity == null) {
                missing += " identity";
            }
            if (ids == null) {
                missing += " ids";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The new request shares this builder's list and map, so adding to the builder after
            // build also changes what the request holds.
            return new SendRequestImpl(
                    events,
                    identity,
                    ids);
        }
    }
}
