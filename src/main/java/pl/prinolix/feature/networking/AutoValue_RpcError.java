/*
 * Value class for the error member of an RPC reply, holding an integer code, a message and
 * free-form data; its Moshi adapter reads the three keys in any order and leaves data out on write
 * when it is null.
 */
package pl.prinolix.feature.networking;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

@SuppressWarnings("unchecked")
final class AutoValue_RpcError extends $AutoValue_RpcError {

  AutoValue_RpcError(
      Integer code,
      String message,
      Object data) {
    super(code, message, data);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<RpcError> {
    private static final String[] NAMES = new String[]{"code", "message", "data"};
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<Integer> codeAdapter;
    private final JsonAdapter<String> messageAdapter;
    /**
     * The Object adapter leaves data untyped: Moshi reads it as maps, lists, strings, numbers as
     * Double, booleans or null, following the JSON.
     */
    private final JsonAdapter<Object> dataAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.codeAdapter = moshi.adapter(Integer.class);
      this.messageAdapter = moshi.adapter(String.class);
      this.dataAdapter = moshi.adapter(Object.class);
    }

    @Override
    public RpcError fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      // Integer rather than int, so a missing code stays null instead of becoming 0.
      Integer code = null;
      String message = null;
      Object data = null;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          
          case 0:
            code = codeAdapter.fromJson(reader);
            break;
          
          case 1:
            message = messageAdapter.fromJson(reader);
            break;
          
          case 2:
            data = dataAdapter.fromJson(reader);
            break;
          
          default:
            reader.nextName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_RpcError(
          code,
          message,
          data);
    }

    @Override
    public void toJson(JsonWriter writer, RpcError object) throws IOException {
      writer.beginObject();
      writer.name("code");
      codeAdapter.toJson(writer, object.code());
      writer.name("message");
      messageAdapter.toJson(writer, object.message());
      // Only data is checked for null before writing; code and message are written without a
      // check.
      if (object.data() != null) {
        writer.name("data");
        dataAdapter.toJson(writer, object.data());
      }
      writer.endObject();
    }

  }
}
