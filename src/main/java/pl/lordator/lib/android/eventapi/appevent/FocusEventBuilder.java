/*
 * Base builder for focus events. The constructor passes type, client id and the error flag to
 * EventBuilder and stores tenant id, type and schema version under "tid", "RT" and "SHV". The
 * setters then add the remaining keys listed in FIELDS, and subclasses set "VE".
 */
package pl.lordator.lib.android.eventapi.appevent;

import android.annotation.SuppressLint;

import java.util.HashSet;
import java.util.Set;

import pl.lordator.lib.android.eventapi.core.dispatch.EventBuilder;
import pl.lordator.lib.android.eventapi.core.dispatch.FieldPolicy;
import pl.lordator.lib.android.eventapi.core.dispatch.Key;
import pl.lordator.lib.android.eventapi.core.event.field.Location;

public class FocusEventBuilder extends EventBuilder {

  /**
   * Shared static set returned by dictionaryFields; anything added to it reaches every focus
   * builder, so HasFocusEventBuilder copies it instead.
   */
  protected static final Set<Key> FIELDS = new HashSet<>();

  static {
    FIELDS.add(Key.create("tid", true));
    FIELDS.add(Key.create("DV", true));
    FIELDS.add(Key.create("VE", true));
    FIELDS.add(Key.create("TOP", true));
    FIELDS.add(Key.create("RT", true));
    FIELDS.add(Key.create("CS", true));
    FIELDS.add(Key.create("CW", true));
    FIELDS.add(Key.create("TWIFI", true));
    FIELDS.add(Key.create("VG", false));
    FIELDS.add(Key.create("SHV", true));
  }

  public FocusEventBuilder(String type, String clientId, String tenantId, String schemaVersion,
      boolean throwsOnError) throws IllegalArgumentException {
    super(type, clientId, throwsOnError);
    addKey("tid", tenantId);
    // The type goes both to the superclass and into "RT".
    addKey("RT", type);
    addKey("SHV", schemaVersion);
  }

  @Override
  public FieldPolicy fieldPolicy() {
    return FieldPolicy.STRICT;
  }

  @Override
  public Set<Key> dictionaryFields() {
    return FIELDS;
  }

  public void setAppLocation(String localPath) {
    addKey("DV", localPath);
  }

  public void setMobileCarrier(String carrierName) {
    addKey("TOP", carrierName);
  }

  public void setScreenResolution(Integer width, Integer height, Integer depth) {
    addKey("CS", AppEventFields.screenResolution(width, height, depth));
  }

  @SuppressLint("DefaultLocale")
  public void setApplicationWindow(Integer width, Integer height) {
    addKey("CW", AppEventFields.applicationWindowSize(width, height));
  }

  /**
   * x is stored as latitude and y as longitude, matching the argument order used by
   * EventsBuilderFactory.
   */
  public void setGeoLocation(double x, double y) {
    addKey("VG", Location.builder()
        .latitude(x)
        .longitude(y)
        .build());
  }

  @SuppressLint("DefaultLocale")
  public void setWifiState(AppEventFields.WifiState state) {
    // state must not be null, because getValue is called on it directly.
    addKey("TWIFI", state.getValue());
  }
}
