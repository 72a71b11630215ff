/*
 * Value class with no fields, used as the result type of token registration: its adapter accepts
 * any JSON object, discarding every member, and writes back an empty object.
 */
package pl.prinolix.feature.networking;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

@SuppressWarnings("unchecked")
final class AutoValue_RegisterTokenResponse extends $AutoValue_RegisterTokenResponse {

  AutoValue_RegisterTokenResponse(
      ) {
    super();
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<RegisterTokenResponse> {
    private static final String[] NAMES = new String[]{""};
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    public MoshiJsonAdapter(Moshi moshi) {
    }

    @Override
    public RegisterTokenResponse fromJson(JsonReader reader) throws IOException {
      // An object is still required: beginObject fails on an array, string or null, so the reply's
      // shape is checked even though nothing is kept.
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          
          // An unmatched name is left unread by selectName, so it is read here before its value is
          // skipped.
          case -1:
            reader.nextName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_RegisterTokenResponse(
          );
    }

    @Override
    public void toJson(JsonWriter writer, RegisterTokenResponse object) throws IOException {
      writer.beginObject();
      writer.endObject();
    }

  }
}
