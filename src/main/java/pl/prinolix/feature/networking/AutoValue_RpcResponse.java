/*
 * Generic value class for a JSON-RPC reply: the version, a typed result, an RpcError and the id.
 * The adapter gets the result type from the factory, so RpcResponse<RegisterTokenResponse> decodes
 * result with the RegisterTokenResponse adapter. Reading accepts either, both or neither of result
 * and error, and on write each of result, error and id appears only when non-null.
 */
package pl.prinolix.feature.networking;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

@SuppressWarnings("unchecked")
final class AutoValue_RpcResponse<T> extends $AutoValue_RpcResponse<T> {

  AutoValue_RpcResponse(
      String version,
      T result,
      RpcError error,
      String id) {
    super(version, result, error, id);
  }

  public static final class MoshiJsonAdapter<T> extends JsonAdapter<RpcResponse<T>> {
    private static final String[] NAMES = new String[]{"jsonrpc", "result", "error", "id"};
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> versionAdapter;
    private final JsonAdapter<T> resultAdapter;
    private final JsonAdapter<RpcError> errorAdapter;
    private final JsonAdapter<String> idAdapter;

    public MoshiJsonAdapter(Moshi moshi, Type[] types) {
      this.versionAdapter = moshi.adapter(String.class);
      // Only types[0] is used; RpcResponse has one type parameter, so the factory passes a
      // one-element array.
      this.resultAdapter = moshi.adapter(types[0]);
      // Error objects are always decoded through the RpcError adapter, whatever T is.
      this.errorAdapter = moshi.adapter(RpcError.class);
      this.idAdapter = moshi.adapter(String.class);
    }

    @Override
    public RpcResponse<T> fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String version = null;
      T result = null;
      // A reply with only an error key leaves result null, and one with only a result leaves error
      // null.
      RpcError error = null;
      String id = null;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          
          case 0:
            version = versionAdapter.fromJson(reader);
            break;
          
          case 1:
            result = resultAdapter.fromJson(reader);
            break;
          
          case 2:
            error = errorAdapter.fromJson(reader);
            break;
          
          case 3:
            id = idAdapter.fromJson(reader);
            break;
          
          default:
            reader.nextName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_RpcResponse<>(
          version,
          result,
          error,
          id);
    }

    @Override
    public void toJson(JsonWriter writer, RpcResponse<T> object) throws IOException {
      writer.beginObject();
      writer.name("jsonrpc");
      versionAdapter.toJson(writer, object.version());
      // For example a reply with a result but no error or id writes only the jsonrpc and result
      // keys.
      if (object.result() != null) {
        writer.name("result");
        resultAdapter.toJson(writer, object.result());
      }
      if (object.error() != null) {
        writer.name("error");
        errorAdapter.toJson(writer, object.error());
      }
      if (object.id() != null) {
        writer.name("id");
        idAdapter.toJson(writer, object.id());
      }
      writer.endObject();
    }

  }
}
