/*
 * The concrete StoredRemoteId type, plus a Moshi adapter that writes each instance as a JSON
 * object with the keys savedAt, lifetime, value and name and reads such an object back. Reading
 * collects the four values into locals and passes them to the constructor only at the end. A
 * missing key or a null value therefore makes the constructor throw NullPointerException instead
 * of producing a partial object.
 */
package pl.lordator.lib.android.eventapi.core.identity.remote;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_StoredRemoteId extends $AutoValue_StoredRemoteId {

  AutoValue_StoredRemoteId(
      Long savedAt,
      Long lifetime,
      String value,
      String name) {
    super(savedAt, lifetime, value, name);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<StoredRemoteId> {

    private final JsonAdapter<Long> savedAtAdapter;
    private final JsonAdapter<Long> lifetimeAdapter;
    private final JsonAdapter<String> valueAdapter;
    private final JsonAdapter<String> nameAdapter;

    /**
     * Looks up the four delegate adapters once per adapter instance rather than on every read or
     * write.
     */
    public MoshiJsonAdapter(Moshi moshi) {
      this.savedAtAdapter = moshi.adapter(Long.class);
      this.lifetimeAdapter = moshi.adapter(Long.class);
      this.valueAdapter = moshi.adapter(String.class);
      this.nameAdapter = moshi.adapter(String.class);
    }

    @Override
    public StoredRemoteId fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      Long savedAt = null;
      Long lifetime = null;
      String value = null;
      String name = null;
      while (reader.hasNext()) {
        // selectName returns the key's position in NAMES, or -1 for an unknown key without
        // consuming it, hence the nextName before skipValue. A repeated key overwrites its earlier
        // value. Example: {"savedAt":1,"lifetime":60,"value":"a","name":"n","x":true} skips x and
        // builds a full object.
        switch (reader.selectName(OPTIONS)) {
          case SAVED_AT_INDEX:
            savedAt = savedAtAdapter.fromJson(reader);
            break;
          case LIFETIME_INDEX:
            lifetime = lifetimeAdapter.fromJson(reader);
            break;
          case VALUE_INDEX:
            value = valueAdapter.fromJson(reader);
            break;
          case NAME_INDEX:
            name = nameAdapter.fromJson(reader);
            break;
          default:
            reader.nextName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_StoredRemoteId(
          savedAt,
          lifetime,
          value,
          name);
    }

    @Override
    public void toJson(JsonWriter writer, StoredRemoteId object) throws IOException {
      writer.beginObject();
      writer.name("savedAt");
      savedAtAdapter.toJson(writer, object.savedAt());
      writer.name("lifetime");
      lifetimeAdapter.toJson(writer, object.lifetime());
      writer.name("value");
      valueAdapter.toJson(writer, object.value());
      writer.name("name");
      nameAdapter.toJson(writer, object.name());
      writer.endObject();
    }

    /**
     * These indices must stay in the same order as NAMES, because OPTIONS maps each name to its
     * array position.
     */
    private static final int SAVED_AT_INDEX = 0;
    private static final int LIFETIME_INDEX = 1;
    private static final int VALUE_INDEX = 2;
    private static final int NAME_INDEX = 3;
    private static final String[] NAMES = new String[] {
        "savedAt",
        "lifetime",
        "value",
        "name"
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
  }

}
