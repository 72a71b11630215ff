/*
 * Value type with a single host string, whose factory method and Moshi adapter are both backed by
 * AutoValue_GetTopicsParams.
 */
package pl.prinolix.feature.networking;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class GetTopicsParams {
  @Json(name = "host")
  public abstract String host();

  /**
   * Called by the adapter factory when Moshi asks for GetTopicsParams.
   */
  public static JsonAdapter<GetTopicsParams> jsonAdapter(Moshi moshi) {
    return new AutoValue_GetTopicsParams.MoshiJsonAdapter(moshi);
  }

  public static GetTopicsParams create(String host) {
    return new AutoValue_GetTopicsParams(host);
  }
}
