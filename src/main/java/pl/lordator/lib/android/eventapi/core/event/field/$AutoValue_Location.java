/*
 * Converts Location to and from JSON using the keys "lat" and "long", with one Double adapter
 * taken from Moshi for each coordinate. Instances that are read back go through the checking
 * constructor, so any JSON that lacks a coordinate fails.
 */
package pl.lordator.lib.android.eventapi.core.event.field;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

abstract class $AutoValue_Location extends $$AutoValue_Location {

  $AutoValue_Location(
      Double latitude,
      Double longitude) {
    super(latitude, longitude);
  }


  public static final class MoshiJsonAdapter extends JsonAdapter<Location> {

    public MoshiJsonAdapter(Moshi moshi) {
      this.latitudeAdapter = moshi.adapter(Double.class);
      this.longitudeAdapter = moshi.adapter(Double.class);
    }

    private final JsonAdapter<Double> latitudeAdapter;

    private final JsonAdapter<Double> longitudeAdapter;

    /**
     * The order matters: selectName returns 0 for "lat" and 1 for "long", which the switch below
     * relies on.
     */
    private static final String[] NAMES = new String[] {
        "lat",
        "long"
    };

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    @Override
    public Location fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      Double latitude = null;
      Double longitude = null;
      while (reader.hasNext()) {
        // An unknown key gives -1, and both its name and its value are skipped. If a key appears
        // twice, the later value wins.
        switch (reader.selectName(OPTIONS)) {
          case -1:
            reader.nextName();
            reader.skipValue();
            break;

          case 0:
            latitude = latitudeAdapter.fromJson(reader);
            break;

          case 1:
            longitude = longitudeAdapter.fromJson(reader);
            break;

          default:
            break;
        }
      }
      reader.endObject();
      // If either key was absent or null, the variable stays null and the constructor throws a
      // NullPointerException, for example with {"lat":1.0}.
      return new AutoValue_Location(
          latitude,
          longitude
      );
    }

    @Override
    public void toJson(JsonWriter writer, Location value) throws IOException {
      // Always writes "lat" before "long", whichever order the keys were read in.
      writer.beginObject();
      writer.name("lat");
      latitudeAdapter.toJson(writer, value.latitude());
      writer.name("long");
      longitudeAdapter.toJson(writer, value.longitude());
      writer.endObject();
    }
  }

}
