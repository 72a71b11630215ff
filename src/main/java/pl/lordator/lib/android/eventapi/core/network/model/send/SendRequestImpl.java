/*
 * Concrete SendRequest plus the Moshi adapter that SendRequest.jsonAdapter returns. The adapter
 * gets one delegate adapter per part from the given Moshi instance. It reads a JSON object into a
 * SendRequestImpl and writes the three parts back out under the keys events, user and ids.
 */
package pl.lordator.lib.android.eventapi.core.network.model.send;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import pl.lordator.lib.android.eventapi.core.event.Event;
import pl.lordator.lib.android.eventapi.core.identity.local.LocalIdentity;

final class SendRequestImpl extends BaseSendRequest {

    SendRequestImpl(
            List<Event> events,
            LocalIdentity identity,
            Map<String, String> ids) {
        super(events, identity, ids);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<SendRequest> {
        /**
         * The order of these names fixes the indexes that selectName returns and fromJson switches
         * on: 0 for events, 1 for user, 2 for ids.
         */
        private static final String[] NAMES = new String[]{
                "events",
                "user",
                "ids",
        };
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<List<Event>> eventsAdapter;
        private final JsonAdapter<LocalIdentity> identityAdapter;
        private final JsonAdapter<Map<String, String>> idsAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            this.eventsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Event.class));
            this.identityAdapter = moshi.adapter(LocalIdentity.class);
            this.idsAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class));
        }

        @Override
        public SendRequest fromJson(JsonReader reader) throws IOException {
            reader.beginObject();

            List<Event> events = null;

            LocalIdentity identity = null;

            Map<String, String> ids = null;
            // Keys may come in any order, and a key seen twice keeps its last value.
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        events = eventsAdapter.fromJson(reader);
                        break;
                    case 1:
                        identity = identityAdapter.fromJson(reader);
                        break;
                    case 2:
                        ids = idsAdapter.fromJson(reader);
                        break;
                    default:
                        // selectName returns -1 for an unknown key without consuming it, so the
                        // name is read here and its value skipped to move past it.
                        reader.nextName();
                        reader.skipValue();
                }
            }

            reader.endObject();

            // A key absent from the JSON leaves its part null, and the constructor then throws
            // NullPointerException, so only objects carrying all three keys parse.
            return new SendRequestImpl(
                    events,
                    identity,
                    ids);
        }

        @Override
        public void toJson(JsonWriter writer, SendRequest value) throws IOException {
            // Writes the parts in a fixed order, with the identity under the key user to match
            // what fromJson reads.
            writer.beginObject();
            writer.name("events");
            eventsAdapter.toJson(writer, value.events());
            writer.name("user");
            identityAdapter.toJson(writer, value.identity());
            writer.name("ids");
            idsAdapter.toJson(writer, value.ids());
            writer.endObject();
        }
    }
}
