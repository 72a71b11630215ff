/*
 * Concrete RawNotification plus its Moshi adapter. fromJson walks one JSON object and routes each
 * known key to its field adapter by the key's position in NAMES, skipping any other key. It then
 * passes all six values to the constructor, which enforces uuid and data. toJson writes the fields
 * in a fixed order and leaves out optional fields that are null.
 */
package pl.prinolix.feature.messaging.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_RawNotification extends $AutoValue_RawNotification {

  AutoValue_RawNotification(
      String text,
      String bigPhoto,
      String bigIconPhoto,
      String uuid,
      String deeplink,
      NotificationData data) {
    super(text, bigPhoto, bigIconPhoto, uuid, deeplink, data);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<RawNotification> {

    private final JsonAdapter<String> textAdapter;
    private final JsonAdapter<String> bigPhotoAdapter;
    private final JsonAdapter<String> bigIconPhotoAdapter;
    private final JsonAdapter<String> uuidAdapter;
    private final JsonAdapter<String> deeplinkAdapter;
    /**
     * data is decoded by whatever adapter the given Moshi returns for NotificationData. A custom
     * adapter registered there, such as RawNotification.NotificationDataAdapter, therefore decides
     * what shape the "data" value must have.
     */
    private final JsonAdapter<NotificationData> dataAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.textAdapter = moshi.adapter(String.class);
      this.bigPhotoAdapter = moshi.adapter(String.class);
      this.bigIconPhotoAdapter = moshi.adapter(String.class);
      this.uuidAdapter = moshi.adapter(String.class);
      this.deeplinkAdapter = moshi.adapter(String.class);
      this.dataAdapter = moshi.adapter(NotificationData.class);
    }

    /**
     * The array order defines the switch cases in fromJson: "title" is 0, "b" 1, "ci" 2, "uuid" 3,
     * "deeplink" 4 and "data" 5. Reordering the array without the cases would send values into the
     * wrong fields.
     */
    private static final String[] NAMES = {
        "title",
        "b",
        "ci",
        "uuid",
        "deeplink",
        "data" };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    @Override public RawNotification fromJson(JsonReader reader) throws IOException {
      String text = null;
      String bigPhoto = null;
      String bigIconPhoto = null;
      String uuid = null;
      String deeplink = null;
      NotificationData data = null;
      reader.beginObject();
      while (reader.hasNext()) {
        // Unmatched keys yield -1 and fall to default, where nextName consumes the name and
        // skipValue discards its value, including nested objects.
        switch (reader.selectName(OPTIONS)) {
          case 0:
            text = textAdapter.fromJson(reader);
            break;
          case 1:
            bigPhoto = bigPhotoAdapter.fromJson(reader);
            break;
          case 2:
            bigIconPhoto = bigIconPhotoAdapter.fromJson(reader);
            break;
          case 3:
            uuid = uuidAdapter.fromJson(reader);
            break;
          case 4:
            deeplink = deeplinkAdapter.fromJson(reader);
            break;
          case 5:
            data = dataAdapter.fromJson(reader);
            break;
          default:
            reader.nextName();
            reader.skipValue();
        }
      }
      reader.endObject();
      // Keys absent from the input stay null. A missing "uuid" or "data" makes this constructor
      // throw NullPointerException, while missing optional keys leave those fields null; for an
      // object with only "uuid" and "data", all four optional fields end up null. A repeated key
      // keeps its last value.
      return new AutoValue_RawNotification(
          text,
          bigPhoto,
          bigIconPhoto,
          uuid,
          deeplink,
          data);
    }

    @Override
    public void toJson(JsonWriter writer, RawNotification value) throws IOException {
      writer.beginObject();
      // Null optional fields are omitted instead of written as JSON null, and fromJson restores
      // them as null.
      if (value.text() != null) {
        writer.name("title");
        textAdapter.toJson(writer, value.text());
      }
      if (value.bigPhoto() != null) {
        writer.name("b");
        bigPhotoAdapter.toJson(writer, value.bigPhoto());
      }
      if (value.bigIconPhoto() != null) {
        writer.name("ci");
        bigIconPhotoAdapter.toJson(writer, value.bigIconPhoto());
      }
      // uuid and data are written with no null check, matching the non-null rule the constructor
      // enforces.
      writer.name("uuid");
      uuidAdapter.toJson(writer, value.uuid());
      if (value.deeplink() != null) {
        writer.name("deeplink");
        deeplinkAdapter.toJson(writer, value.deeplink());
      }
      writer.name("data");
      dataAdapter.toJson(writer, value.data());
      writer.endObject();
    }
  }
}
