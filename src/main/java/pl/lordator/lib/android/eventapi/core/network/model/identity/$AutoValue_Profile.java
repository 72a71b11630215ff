/*
 * Holds a Profile whose single segments map may be null, and compares and hashes instances by that
 * map.
 */
package pl.lordator.lib.android.eventapi.core.network.model.identity;

import com.squareup.moshi.Json;

import java.util.Map;

import javax.annotation.Nullable;

abstract class $AutoValue_Profile extends Profile {

  private final Map<String, String> segments;

  $AutoValue_Profile(
      @Nullable Map<String, String> segments) {
    this.segments = segments;
  }

  @Nullable
  @Override
  @Json(name = "segments")
  public Map<String, String> segments() {
    return segments;
  }

  @Override
  public String toString() {
    return "Profile{"
        + "segments=" + segments
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Profile) {
      Profile that = (Profile) o;
      return (this.segments == null) ? (that.segments() == null) : this.segments.equals(that.segments());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // With segments null the result is 1 × 1000003 XOR 0 = 1000003, the same for every such
    // Profile, which is consistent with equals treating two nulls as equal.
    h$ ^= (segments == null) ? 0 : segments.hashCode();
    return h$;
  }

}
