/*
 * Public abstract notification type with JSON key names on its accessors and a static jsonAdapter
 * factory for Moshi. The nested NotificationDataAdapter lets Moshi treat a NotificationData as a
 * JSON string that itself holds the body object.
 */
package pl.prinolix.feature.messaging.model;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;

import java.io.IOException;

import javax.annotation.Nullable;

public abstract class RawNotification {
  public static JsonAdapter<RawNotification> jsonAdapter(Moshi moshi) {
    return new AutoValue_RawNotification.MoshiJsonAdapter(moshi);
  }

  @Nullable
  @Json(name = "title")
  public abstract String text();

  @Nullable
  @Json(name = "b")
  public abstract String bigPhoto();

  @Nullable
  @Json(name = "ci")
  public abstract String bigIconPhoto();

  @Json(name = "uuid")
  public abstract String uuid();

  @Nullable
  @Json(name = "deeplink")
  public abstract String deeplink();

  @Json(name = "data")
  public abstract NotificationData data();

  public static class NotificationDataAdapter {
    private final AutoValue_NotificationData.MoshiJsonAdapter dataAdapter;

    public NotificationDataAdapter() {
      dataAdapter = new AutoValue_NotificationData.MoshiJsonAdapter(new Moshi.Builder().build());
    }

    @ToJson
    public String toJson(NotificationData data) {
      return dataAdapter.toJson(data);
    }

    @FromJson
    public NotificationData fromJson(String json) {
      NotificationData data = null;
      try {
        data = dataAdapter.fromJson(json);
      } catch (IOException e) {
        e.printStackTrace();
      }
      return data;
    }
  }
}
