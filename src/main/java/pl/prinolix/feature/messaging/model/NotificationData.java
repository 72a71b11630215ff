/*
 * Public abstract type for the notification payload, exposing body and a factory for the Moshi
 * adapter that defines its JSON form.
 */
package pl.prinolix.feature.messaging.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class NotificationData {
  public static JsonAdapter<NotificationData> jsonAdapter(Moshi moshi) {
    return new AutoValue_NotificationData.MoshiJsonAdapter(moshi);
  }

  @Json(name = "body")
  public abstract String body();
}
