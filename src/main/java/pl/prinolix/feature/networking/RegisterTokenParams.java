/*
 * Holds the body for registering a token: host, platform, topic list and token. Each is written
 * under the JSON name on its accessor by the Moshi adapter that jsonAdapter returns.
 */
package pl.prinolix.feature.networking;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

@AutoValue
public abstract class RegisterTokenParams {

    public static JsonAdapter<RegisterTokenParams> jsonAdapter(Moshi moshi) {
        return new AutoValue_RegisterTokenParams.MoshiJsonAdapter(moshi);
    }

    /**
     * The arguments go to the constructor in accessor declaration order, and none of them is
     * marked nullable.
     */
    public static RegisterTokenParams create(String host, String platform, List<GetTopicsResponse> topics, String token) {
        return new AutoValue_RegisterTokenParams(host, platform, topics, token);
    }

    @Json(name = "host")
    public abstract String host();

    @Json(name = "platform")
    public abstract String platform();

    @Json(name = "topics")
    public abstract List<GetTopicsResponse> topics();

    @Json(name = "token")
    public abstract String token();
}
