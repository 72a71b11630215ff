/*
 * Reads and writes IdentityRequest as a JSON object with the keys "user" and "ids", passing each
 * value to an adapter obtained from the supplied Moshi. Reading fills local variables in whatever
 * key order the JSON uses and then calls the constructor, whose null checks make a missing key
 * fail with NullPointerException.
 */
package pl.lordator.lib.android.eventapi.core.network.model.identity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Map;

import pl.lordator.lib.android.eventapi.core.identity.local.LocalIdentity;

final class AutoValue_IdentityRequest extends $AutoValue_IdentityRequest {
  AutoValue_IdentityRequest(
      LocalIdentity identity,
      Map<String, String> ids) {
    super(identity, ids);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<IdentityRequest> {

    private final JsonAdapter<LocalIdentity> identityAdapter;
    private final JsonAdapter<Map<String, String>> idsAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.identityAdapter = moshi.adapter(LocalIdentity.class);
      // The parameterized Map<String, String> type keeps the key and value types, which Map.class
      // alone would not carry.
      this.idsAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class));
    }

    @Override
    public IdentityRequest fromJson(JsonReader reader) throws IOException {
      LocalIdentity identity = null;
      Map<String, String> ids = null;
      reader.beginObject();
      while (reader.hasNext()) {
        // selectName returns the index of the name in NAMES, so case 0 is "user" and case 1 is
        // "ids"; the order of NAMES must match these cases.
        switch (reader.selectName(OPTIONS)) {
          case 0: identity = identityAdapter.fromJson(reader); continue;
          case 1: ids = idsAdapter.fromJson(reader); continue;
          // selectName does not consume a name it cannot match, so the name is read with nextName
          // and its value skipped before the loop continues.
          default: reader.nextName(); reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_IdentityRequest(
          identity,
          ids);
    }

    @Override
    public void toJson(JsonWriter writer, IdentityRequest object) throws IOException {
      writer.beginObject();
      // Both keys are always written, since neither property can be null.
      writer.name("user");
      identityAdapter.toJson(writer, object.identity());
      writer.name("ids");
      idsAdapter.toJson(writer, object.ids());
      writer.endObject();
    }

    private static final String[] NAMES = {
        "user",
        "ids",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
  }

}
