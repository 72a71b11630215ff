/*
 * Models a JSON-RPC error object with a code, a message and optional data. Because it extends
 * Throwable, a decoded error can be thrown as it is.
 */
package pl.prinolix.feature.networking;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import javax.annotation.Nullable;

@AutoValue
public abstract class RpcError extends Throwable {

    public static JsonAdapter<RpcError> jsonAdapter(Moshi moshi) {
        return new AutoValue_RpcError.MoshiJsonAdapter(moshi);
    }

    @Json(name = "code")
    public abstract Integer code();

    @Json(name = "message")
    public abstract String message();

    /**
     * Only data is marked nullable; code and message are required.
     */
    @Json(name = "data")
    @Nullable
    public abstract Object data();
}
