/*
 * Value class for the token registration request body: a token, a host, the list of topics to
 * subscribe to and a platform string. Its Moshi adapter maps these to a JSON object with the same
 * four keys, reading them in any order and writing them in a fixed order.
 */
package pl.prinolix.feature.networking;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("unchecked")
final class AutoValue_RegisterTokenParams extends $AutoValue_RegisterTokenParams {

  AutoValue_RegisterTokenParams(
      String token,
      String host,
      List<GetTopicsResponse> topics,
      String platform) {
    super(token, host, topics, platform);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<RegisterTokenParams> {
    /**
     * Indexes 0 to 3 of this array are the case labels used in fromJson.
     */
    private static final String[] NAMES = new String[]{"token", "host", "topics", "platform"};
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> tokenAdapter;
    private final JsonAdapter<String> hostAdapter;
    private final JsonAdapter<List<GetTopicsResponse>> topicsAdapter;
    private final JsonAdapter<String> platformAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.tokenAdapter = moshi.adapter(String.class);
      this.hostAdapter = moshi.adapter(String.class);
      // The list needs a parameterized type so Moshi decodes each element as GetTopicsResponse,
      // through the adapter factory in this package, instead of as a raw List.
      this.topicsAdapter = moshi.adapter(Types.newParameterizedType(List.class, GetTopicsResponse.class));
      this.platformAdapter = moshi.adapter(String.class);
    }

    @Override
    public RegisterTokenParams fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String token = null;
      String host = null;
      // Each field stays null if its key is absent; a repeated key keeps the last value read.
      List<GetTopicsResponse> topics = null;
      String platform = null;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          
          case 0:
            token = tokenAdapter.fromJson(reader);
            break;
          
          case 1:
            host = hostAdapter.fromJson(reader);
            break;
          
          case 2:
            // Each element of the topics array is read as a displayName/codeName object.
            topics = topicsAdapter.fromJson(reader);
            break;
          
          case 3:
            platform = platformAdapter.fromJson(reader);
            break;
          
          default:
            reader.nextName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_RegisterTokenParams(
          token,
          host,
          topics,
          platform);
    }

    @Override
    public void toJson(JsonWriter writer, RegisterTokenParams object) throws IOException {
      writer.beginObject();
      // Unlike the RPC envelopes, no field here is guarded by a null check before its name is
      // written.
      writer.name("token");
      tokenAdapter.toJson(writer, object.token());
      writer.name("host");
      hostAdapter.toJson(writer, object.host());
      writer.name("topics");
      topicsAdapter.toJson(writer, object.topics());
      writer.name("platform");
      platformAdapter.toJson(writer, object.platform());
      writer.endObject();
    }

  }
}
