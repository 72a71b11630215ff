/*
 * Concrete LocalIdentity type, plus a Moshi adapter that writes it to and reads it from a JSON
 * object. The adapter maps the keys aId, advId, deviceId and pubConsent to uId, aId, dId and
 * pubConsent. It builds its result through this class's constructor, which inherits the null
 * checks on the three required values.
 */
package pl.lordator.lib.android.eventapi.core.identity.local;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_LocalIdentity extends $AutoValue_LocalIdentity {

  AutoValue_LocalIdentity(
      @Nullable String uId,
      String aId,
      String dId,
      String pubConsent) {
    super(uId, aId, dId, pubConsent);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<LocalIdentity> {

    /**
     * The order matters: selectName returns the index into this array, and the cases 0 to 3 in
     * fromJson depend on it.
     */
    private static final String[] NAMES = new String[] {"aId", "advId", "deviceId", "pubConsent"};

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> uIdAdapter;

    private final JsonAdapter<String> aIdAdapter;

    private final JsonAdapter<String> dIdAdapter;

    private final JsonAdapter<String> pubConsentAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.uIdAdapter = moshi.adapter(String.class);
      this.aIdAdapter = moshi.adapter(String.class);
      this.dIdAdapter = moshi.adapter(String.class);
      this.pubConsentAdapter = moshi.adapter(String.class);
    }

    @Override public void toJson(JsonWriter jsonWriter, LocalIdentity object) throws IOException {
      jsonWriter.beginObject();
      String uId = object.uId();
      // uId is optional, so when it is null its key is left out entirely rather than written as
      // null. The other three keys are always written.
      if (uId != null) {
        jsonWriter.name("aId");
        uIdAdapter.toJson(jsonWriter, uId);
      }
      jsonWriter.name("advId");
      aIdAdapter.toJson(jsonWriter, object.aId());
      jsonWriter.name("deviceId");
      dIdAdapter.toJson(jsonWriter, object.dId());
      jsonWriter.name("pubConsent");
      pubConsentAdapter.toJson(jsonWriter, object.pubConsent());
      jsonWriter.endObject();
    }

    @Override public LocalIdentity fromJson(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      String uId = null;
      String aId = null;
      String dId = null;
      String pubConsent = null;
      while (jsonReader.hasNext()) {
        // An unknown key yields -1 and is consumed with nextName and skipValue so the loop can
        // move on. A repeated key overwrites the earlier value.
        switch (jsonReader.selectName(OPTIONS)) {
          case 0: {
            uId = uIdAdapter.fromJson(jsonReader);
            break;
          }
          case 1: {
            aId = aIdAdapter.fromJson(jsonReader);
            break;
          }
          case 2: {
            dId = dIdAdapter.fromJson(jsonReader);
            break;
          }
          case 3: {
            pubConsent = pubConsentAdapter.fromJson(jsonReader);
            break;
          }
          case -1: {
            jsonReader.nextName();
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // If the object lacks advId, deviceId or pubConsent, that value is still null here and the
      // inherited constructor throws NullPointerException. For example,
      // {"advId":"x","pubConsent":"y"} fails on dId.
      return new AutoValue_LocalIdentity(uId, aId, dId, pubConsent);
    }
  }
}
