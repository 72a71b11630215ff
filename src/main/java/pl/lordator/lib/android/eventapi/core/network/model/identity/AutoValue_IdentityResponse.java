/*
 * Converts IdentityResponse to and from a JSON object with the keys "postInterval", "ids" and
 * "profile", passing each value to its own adapter from the supplied Moshi. Nested RemoteId and
 * Profile values are handled by the adapters Moshi returns for those types. On read, the
 * constructor decides which absent keys are acceptable.
 */
package pl.lordator.lib.android.eventapi.core.network.model.identity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Map;

final class AutoValue_IdentityResponse extends $AutoValue_IdentityResponse {
  AutoValue_IdentityResponse(
      Long postInterval,
      Map<String, RemoteId> ids,
      Profile profile) {
    super(postInterval, ids, profile);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<IdentityResponse> {

    private final JsonAdapter<Long> postIntervalAdapter;
    private final JsonAdapter<Map<String, RemoteId>> idsAdapter;
    private final JsonAdapter<Profile> profileAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.postIntervalAdapter = moshi.adapter(Long.class);
      this.idsAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, RemoteId.class));
      this.profileAdapter = moshi.adapter(Profile.class);
    }

    @Override
    public IdentityResponse fromJson(JsonReader reader) throws IOException {
      Long postInterval = null;
      Map<String, RemoteId> ids = null;
      // All three start as null, so an absent key stays null; the constructor then rejects a
      // missing postInterval or ids but accepts a missing profile.
      Profile profile = null;
      reader.beginObject();
      while (reader.hasNext()) {
        // The case numbers follow NAMES: 0 is postInterval, 1 is ids and 2 is profile.
        switch (reader.selectName(OPTIONS)) {
          case 0: postInterval = postIntervalAdapter.fromJson(reader); continue;
          case 1: ids = idsAdapter.fromJson(reader); continue;
          case 2: profile = profileAdapter.fromJson(reader); continue;
          // Unknown keys are consumed with nextName and their values skipped, so extra fields do
          // not fail the read.
          default: reader.nextName(); reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_IdentityResponse(
          postInterval,
          ids,
          profile);
    }

    @Override
    public void toJson(JsonWriter writer, IdentityResponse object) throws IOException {
      writer.beginObject();
      writer.name("postInterval");
      postIntervalAdapter.toJson(writer, object.postInterval());
      writer.name("ids");
      idsAdapter.toJson(writer, object.ids());
      // profile is the only optional property, so when it is null its key is left out entirely
      // rather than written as a JSON null.
      Profile profile = object.profile();
      if (profile != null) {
        writer.name("profile");
        profileAdapter.toJson(writer, profile);
      }
      writer.endObject();
    }

    private static final String[] NAMES = {
        "postInterval",
        "ids",
        "profile",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
  }

}
