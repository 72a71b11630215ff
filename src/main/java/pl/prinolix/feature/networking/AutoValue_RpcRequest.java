/*
 * Generic value class for an outgoing JSON-RPC request, holding the protocol version, typed
 * params, the method name and an id. Its adapter is built per params type, because the factory
 * passes the type argument, so RpcRequest<GetTopicsParams> writes params with the GetTopicsParams
 * adapter. On write, params and id are left out when null, while jsonrpc and method are always
 * named.
 */
package pl.prinolix.feature.networking;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

@SuppressWarnings("unchecked")
final class AutoValue_RpcRequest<T> extends $AutoValue_RpcRequest<T> {

  AutoValue_RpcRequest(
      String version,
      T params,
      String method,
      String id) {
    super(version, params, method, id);
  }

  public static final class MoshiJsonAdapter<T> extends JsonAdapter<RpcRequest<T>> {
    /**
     * The Java field version is stored under the JSON key jsonrpc; the other keys match their
     * field names.
     */
    private static final String[] NAMES = new String[]{"jsonrpc", "params", "method", "id"};
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> versionAdapter;
    private final JsonAdapter<T> paramsAdapter;
    private final JsonAdapter<String> methodAdapter;
    private final JsonAdapter<String> idAdapter;

    /**
     * types holds the request's type arguments; only the first is used, and an empty array would
     * throw ArrayIndexOutOfBoundsException.
     */
    public MoshiJsonAdapter(Moshi moshi, Type[] types) {
      this.versionAdapter = moshi.adapter(String.class);
      this.paramsAdapter = moshi.adapter(types[0]);
      this.methodAdapter = moshi.adapter(String.class);
      this.idAdapter = moshi.adapter(String.class);
    }

    @Override
    public RpcRequest<T> fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String version = null;
      // Params stays null if absent, which toJson later treats as nothing to write.
      T params = null;
      String method = null;
      String id = null;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          
          case 0:
            version = versionAdapter.fromJson(reader);
            break;
          
          case 1:
            params = paramsAdapter.fromJson(reader);
            break;
          
          case 2:
            method = methodAdapter.fromJson(reader);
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
      return new AutoValue_RpcRequest<>(
          version,
          params,
          method,
          id);
    }

    @Override
    public void toJson(JsonWriter writer, RpcRequest<T> object) throws IOException {
      writer.beginObject();
      writer.name("jsonrpc");
      versionAdapter.toJson(writer, object.version());
      if (object.params() != null) {
        writer.name("params");
        paramsAdapter.toJson(writer, object.params());
      }
      writer.name("method");
      methodAdapter.toJson(writer, object.method());
      // With a null id the request is written with no id key, which JSON-RPC treats as a
      // notification that expects no reply.
      if (object.id() != null) {
        writer.name("id");
        idAdapter.toJson(writer, object.id());
      }
      writer.endObject();
    }

  }
}
