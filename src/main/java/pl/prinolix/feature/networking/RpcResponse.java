/*
 * Reads a JSON-RPC response envelope. Result and error are both nullable, so a decoded response
 * may carry either one, and a missing result alone does not show a failure.
 */
package pl.prinolix.feature.networking;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;

import javax.annotation.Nullable;

@AutoValue
public abstract class RpcResponse<T> {

    public static <T> JsonAdapter<RpcResponse<T>> jsonAdapter(Moshi moshi, Type[] types) {
        // The types argument gives the actual type of T, which is used when decoding result.
        return new AutoValue_RpcResponse.MoshiJsonAdapter<T>(moshi, types);
    }

    @Json(name = "jsonrpc")
    abstract String version();

    @Json(name = "result")
    @Nullable
    public abstract T result();

    @Json(name = "error")
    @Nullable
    public abstract RpcError error();

    @Json(name = "id")
    @Nullable
    abstract String id();

}
