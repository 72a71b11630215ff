/*
 * Value class for the single host field sent when asking for host topics, with a Moshi adapter
 * that reads and writes it as a one-key JSON object.
 */
package pl.prinolix.feature.networking;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

@SuppressWarnings("unchecked")
final class AutoValue_GetTopicsParams extends $AutoValue_GetTopicsParams {

  AutoValue_GetTopicsParams(
      String host) {
    super(host);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<GetTopicsParams> {
    /**
     * OPTIONS prepares the names once so selectName can match them without building strings; the
     * case numbers below are indexes into NAMES.
     */
    private static final String[] NAMES = new String[]{"host"};
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> hostAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.hostAdapter = moshi.adapter(String.class);
    }

    @Override
    public GetTopicsParams fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      // Stays null if the object has no host key, and that null is what reaches the constructor.
      String host = null;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          
          case 0:
            host = hostAdapter.fromJson(reader);
            break;
          
          default:
            // selectName returns -1 without consuming an unknown name, so the name is read first
            // and then its value skipped, keeping the reader in step.
            reader.nextName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_GetTopicsParams(
          host);
    }

    @Override
    public void toJson(JsonWriter writer, GetTopicsParams object) throws IOException {
      writer.beginObject();
      writer.name("host");
      hostAdapter.toJson(writer, object.host());
      writer.endObject();
    }

  }
}
