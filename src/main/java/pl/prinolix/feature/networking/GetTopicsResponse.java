/*
 * Value type for one topic, with a code name, a display name and a Moshi adapter; unlike
 * GetTopicsParams it offers no create method.
 */
package pl.prinolix.feature.networking;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class GetTopicsResponse {
  @Json(name = "codeName")
  public abstract String codeName();

  @Json(name = "displayName")
  public abstract String displayName();

  public static JsonAdapter<GetTopicsResponse> jsonAdapter(Moshi moshi) {
    return new AutoValue_GetTopicsResponse.MoshiJsonAdapter(moshi);
  }
}
