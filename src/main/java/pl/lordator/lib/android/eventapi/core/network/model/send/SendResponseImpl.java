/*
 * Concrete SendResponse plus its Moshi adapter. The adapter reads the postInterval key from a JSON
 * object, ignores any other key, and writes the value back as a one-key object.
 */
package pl.lordator.lib.android.eventapi.core.network.model.send;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class SendResponseImpl extends BaseSendResponse {

    SendResponseImpl(Long postInterval) {
        super(postInterval);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<SendResponse> {
        private static final String[] NAMES = new String[]{
                "postInterval",
        };
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<Long> postIntervalAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            this.postIntervalAdapter = moshi.adapter(Long.class);
        }

        @Override
        public SendResponse fromJson(JsonReader reader) throws IOException {
            reader.beginObject();

            Long postInterval = null;
            // Keys are read until the object ends, and a repeated postInterval keeps its last
            // value.
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        postInterval = postIntervalAdapter.fromJson(reader);
                        break;
                    default:
                        // selectName does not consume an unmatched name, so it is read here and
                        // its value skipped.
                        reader.nextName();
                        reader.skipValue();
                }
            }

            reader.endObject();

            // If postInterval never appeared, it is still null here and the constructor throws
            // NullPointerException.
            return new SendResponseImpl(postInterval);
        }

        @Override
        public void toJson(JsonWriter writer, SendResponse value) throws IOException {
            writer.beginObject();
            writer.name("postInterval");
            // Writes through the same delegate used for reading, so fromJson can parse the output
            // back.
            postIntervalAdapter.toJson(writer, value.postInterval());
            writer.endObject();
        }
    }
}
