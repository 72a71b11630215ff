/*
 * Converts Profile to and from a JSON object whose only recognised key is "segments", a
 * string-to-string map handled by an adapter from the supplied Moshi.
 */
package pl.lordator.lib.android.eventapi.core.network.model.identity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Map;

final class AutoValue_Profile extends $AutoValue_Profile {
  AutoValue_Profile(
      Map<String, String> segments) {
    super(segments);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<Profile> {

    private final JsonAdapter<Map<String, String>> segmentsAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.segmentsAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class));
    }

    @Override
    public Profile fromJson(JsonReader reader) throws IOException {
      // If the object has no "segments" key, the value stays null and the Profile is still built,
      // since the constructor accepts null.
      Map<String, String> segments = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0: segments = segmentsAdapter.fromJson(reader); continue;
          // Every other key is consumed and its value skipped, so an object like {"other":1} reads
          // as a Profile with null segments.
          default: reader.nextName(); reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_Profile(
          segments);
    }

    @Override
    public void toJson(JsonWriter writer, Profile object) throws IOException {
      writer.beginObject();
      // A null map is left out, so such a Profile is written as {}, which reads back as an equal
      // Profile.
      Map<String, String> segments = object.segments();
      if (segments != null) {
        writer.name("segments");
        segmentsAdapter.toJson(writer, segments);
      }
      writer.endObject();
    }

    private static final String[] NAMES = {
        "segments",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
  }

}
