/*
 * Concrete NotificationData type plus its Moshi adapter. fromJson scans one JSON object for the
 * "body" key and builds the value from it. toJson writes the object back with body as its only
 * key.
 */
package pl.prinolix.feature.messaging.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_NotificationData extends $AutoValue_NotificationData {

  AutoValue_NotificationData(String body) {
    super(body);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<NotificationData> {

    private final JsonAdapter<String> bodyAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.bodyAdapter = moshi.adapter(String.class);
    }

    private static final String[] NAMES = {
        "body"};
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    @Override
    public NotificationData fromJson(JsonReader reader) throws IOException {
      String body = null;
      reader.beginObject();
      while (reader.hasNext()) {
        // selectName returns the matching index in NAMES, here 0 for "body", or -1 without
        // consuming the name; that is why the default branch calls nextName before skipValue to
        // drop unknown keys.
        switch (reader.selectName(OPTIONS)) {
          case 0:
            body = bodyAdapter.fromJson(reader);
            break;
          default:
            reader.nextName();
            reader.skipValue();
        }
      }
      reader.endObject();
      // If "body" never appeared, body is still null and the constructor throws
      // NullPointerException; if the key repeats, the last value wins.
      return new AutoValue_NotificationData(body);
    }

    @Override
    public void toJson(JsonWriter writer, NotificationData value) throws IOException {
      writer.beginObject();
      writer.name("body");
      bodyAdapter.toJson(writer, value.body());
      writer.endObject();
    }
  }
}
