/*
 * Holds a non-null latitude and longitude pair with value semantics, where two locations with
 * equal coordinates are equal and give equal hashes. Values enter either directly through the
 * constructor or through the nested Builder, and both routes reject nulls. The JSON names "lat"
 * and "long" are attached to the accessors.
 */
package pl.lordator.lib.android.eventapi.core.event.field;

import com.squareup.moshi.Json;

/**
 * Event latitude and longitude.
 */
abstract class $$AutoValue_Location extends Location {

  private final Double latitude;

  private final Double longitude;

  $$AutoValue_Location(
      Double latitude,
      Double longitude) {
    // Nulls are rejected here, which lets equals and hashCode call methods on the fields without
    // checking for null.
    if (latitude == null) {
      throw new NullPointerException("Null latitude");
    }
    this.latitude = latitude;
    if (longitude == null) {
      throw new NullPointerException("Null longitude");
    }
    this.longitude = longitude;
  }

  @Json(
    name = "lat"
  )
  @Override
  public Double latitude() {
    return latitude;
  }

  @Json(
    name = "long"
  )
  @Override
  public Double longitude() {
    return longitude;
  }

  @Override
  public String toString() {
    return "Location{"
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Location subtype is compared through its accessors. Because Double.equals is used, NaN
    // equals NaN, while 0.0 and -0.0 are not equal.
    if (o instanceof Location) {
      Location that = (Location) o;
      return ((this.latitude.equals(that.latitude()))
           && (this.longitude.equals(that.longitude())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed into the hash in turn by multiplying by 1000003 and then XORing, so
    // swapping latitude and longitude usually gives a different hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= latitude.hashCode();
    h$ *= 1000003;
    h$ ^= longitude.hashCode();
    return h$;
  }

  static final class Builder extends Location.Builder {
    private Double latitude;
    private Double longitude;
    Builder() {
    }
    @Override
    public Location.Builder latitude(Double latitude) {
      // The setters fail at once on null, so the only way build() finds a field unset is when its
      // setter was never called.
      if (latitude == null) {
        throw new NullPointerException("Null latitude");
      }
      this.latitude = latitude;
      return this;
    }
    @Override
    public Location.Builder longitude(Double longitude) {
      if (longitude == null) {
        throw new NullPointerException("Null longitude");
      }
      this.longitude = longitude;
      return this;
    }
    @Override
    public Location build() {
      // All unset names are collected before throwing, so if neither setter was called the message
      // is "Missing required properties: latitude longitude".
      String missing = "";
      if (latitude == null) {
        missing += " latitude";
      }
      if (longitude == null) {
        missing += " longitude";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Location(
          this.latitude,
          this.longitude);
    }
  }

}
