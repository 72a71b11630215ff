/*
 * Value class holding a topic's display name and code name, with a Moshi adapter that maps it to
 * and from a JSON object with displayName and codeName keys; keys may arrive in any order and
 * unknown ones are skipped.
 */
package pl.prinolix.feature.networking;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

@SuppressWarnings("unchecked")
final class AutoValue_GetTopicsResponse extends $AutoValue_GetTopicsResponse {

  AutoValue_GetTopicsResponse(
      String displayName,
      String codeName) {
    super(displayName, codeName);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<GetTopicsResponse> {
    /**
     * Array order fixes the switch cases: index 0 is displayName, 1 is codeName.
     */
    private static final String[] NAMES = new String[]{"displayName", "codeName"};
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> displayNameAdapter;
    private final JsonAdapter<String> codeNameAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.displayNameAdapter = moshi.adapter(String.class);
      this.codeNameAdapter = moshi.adapter(String.class);
    }

    @Override
    public GetTopicsResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String displayName = null;
      String codeName = null;
      // Example: {"codeName":"x","extra":1,"displayName":"y"} sets codeName on the first pass,
      // skips extra through the default branch, then sets displayName.
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          
          case 0:
            displayName = displayNameAdapter.fromJson(reader);
            break;
          
          case 1:
            codeName = codeNameAdapter.fromJson(reader);
            break;
          
          default:
            reader.nextName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_GetTopicsResponse(
          displayName,
          codeName);
    }

    @Override
    public void toJson(JsonWriter writer, GetTopicsResponse object) throws IOException {
      // Both keys are written in a fixed order, displayName then codeName, whatever order they
      // were read in.
      writer.beginObject();
      writer.name("displayName");
      displayNameAdapter.toJson(writer, object.displayName());
      writer.name("codeName");
      codeNameAdapter.toJson(writer, object.codeName());
      writer.endObject();
    }

  }
}
