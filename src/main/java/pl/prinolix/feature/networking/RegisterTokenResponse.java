/*
 * Declares no properties and only exposes a Moshi adapter for this response type.
 */
package pl.prinolix.feature.networking;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class RegisterTokenResponse {


    public static JsonAdapter<RegisterTokenResponse> jsonAdapter(Moshi moshi) {
        return new AutoValue_RegisterTokenResponse.MoshiJsonAdapter(moshi);
    }

}
