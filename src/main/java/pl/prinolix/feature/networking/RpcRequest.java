/*
 * Wraps call parameters in a JSON-RPC request envelope with version, method, params and id. The
 * adapter takes the type arguments, so params of any T can be written.
 */
package pl.prinolix.feature.networking;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;

import javax.annotation.Nullable;

@AutoValue
public abstract class RpcRequest<T> {

    public static <T> JsonAdapter<RpcRequest<T>> jsonAdapter(Moshi moshi, Type[] types) {
        return new AutoValue_RpcRequest.MoshiJsonAdapter<>(moshi, types);
    }

    public static <T> RpcRequest<T> create(String version, String method, @Nullable T params, @Nullable String id) {
        // The constructor receives version, params, method, id, which follows the accessor
        // declarations rather than this method's own parameter order.
        return new AutoValue_RpcRequest<>(version, params, method, id);
    }

    @Json(name = "jsonrpc")
    abstract String version();

    @Json(name = "params")
    @Nullable
    abstract T params();

    @Json(name = "method")
    abstract String method();

    @Json(name = "id")
    @Nullable
    abstract String id();
}
