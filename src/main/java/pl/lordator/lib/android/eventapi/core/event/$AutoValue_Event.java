/*
 * Adds a Moshi JSON adapter for events that writes and reads an object with the keys et, ac and
 * data. Reading matches names through a prebuilt option table whose index order must stay aligned
 * with the switch cases. Each value goes to a type-specific adapter, and the concrete event is
 * built at the end.
 */
package pl.lordator.lib.android.eventapi.core.event;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Map;

abstract class $AutoValue_Event extends $$AutoValue_Event {

  $AutoValue_Event(
      String eventType,
      String clientId,
      Map<String, Object> data) {
    super(eventType, clientId, data);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<Event> {
    /**
     * Index order here defines the case numbers in fromJson: 0 is et, 1 is ac, 2 is data.
     */
    private static final String [] NAMES =
        new String[] {"et", "ac", "data"};
    private static final JsonReader.Options OPTIONS =
        JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> eventTypeAdapter;
    private final JsonAdapter<String> clientIdAdapter;
    private final JsonAdapter<Map<String, Object>> dataAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.eventTypeAdapter = moshi.adapter(String.class);
      this.clientIdAdapter = moshi.adapter(String.class);
      // Values inside the data map are read and written through Moshi's adapter for plain Object.
      this.dataAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class));
    }

    @Override
    public Event fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String eventType = null;
      String clientId = null;
      Map<String, Object> data = null;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            eventType = this.eventTypeAdapter.fromJson(reader);
            break;
          case 1:
            clientId = this.clientIdAdapter.fromJson(reader);
            break;
          case 2:
            data = this.dataAdapter.fromJson(reader);
            break;
          default:
            // unknown name: skip it together with its value
            reader.nextName();
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      // A key that never appeared leaves its variable null, so the constructor throws
      // NullPointerException rather than returning a partial event; a repeated key keeps its last
      // value.
      return new AutoValue_Event(
          eventType,
          clientId,
          data);
    }

    @Override
    public void toJson(JsonWriter writer, Event value) throws IOException {
      writer.beginObject();
      writer.name("et");
      this.eventTypeAdapter.toJson(writer, value.eventType());
      writer.name("ac");
      this.clientIdAdapter.toJson(writer, value.clientId());
      writer.name("data");
      this.dataAdapter.toJson(writer, value.data());
      writer.endObject();
    }
  }

}
