/*
 * Converts RemoteId to and from a JSON object with the optional keys "lifetime" and "value", using
 * Long and String adapters from the supplied Moshi.
 */
package pl.lordator.lib.android.eventapi.core.network.model.identity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_RemoteId extends $AutoValue_RemoteId {
  AutoValue_RemoteId(
      Long lifetime,
      String value) {
    super(lifetime, value);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<RemoteId> {

    private final JsonAdapter<Long> lifetimeAdapter;
    private final JsonAdapter<String> valueAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.lifetimeAdapter = moshi.adapter(Long.class);
      this.valueAdapter = moshi.adapter(String.class);
    }

    @Override
    public RemoteId fromJson(JsonReader reader) throws IOException {
      // Both start as null so either key may be absent; the constructor accepts nulls, so no key
      // is required.
      Long lifetime = null;
      String value = null;
      reader.beginObject();
      while (reader.hasNext()) {
        // Case 0 is "lifetime" and case 1 is "value", following NAMES; any other key is read by
        // name and its value skipped.
        switch (reader.selectName(OPTIONS)) {
          case 0: lifetime = lifetimeAdapter.fromJson(reader); continue;
          case 1: value = valueAdapter.fromJson(reader); continue;
          default: reader.nextName(); reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_RemoteId(
          lifetime,
          value);
    }

    @Override
    public void toJson(JsonWriter writer, RemoteId object) throws IOException {
      writer.beginObject();
      // Each property is written only when it is non-null, so a RemoteId with just value set is
      // written as {"value":...} and reads back as an equal RemoteId.
      Long lifetime = object.lifetime();
      if (lifetime != null) {
        writer.name("lifetime");
        lifetimeAdapter.toJson(writer, lifetime);
      }
      String value = object.value();
      if (value != null) {
        writer.name("value");
        valueAdapter.toJson(writer, value);
      }
      writer.endObject();
    }

    private static final String[] NAMES = {
        "lifetime",
        "value",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
  }

}
