/*
 * Immutable request parameters with one required host string, serialized under the key "host" and
 * compared by that string.
 */
package pl.prinolix.feature.networking;

import com.squareup.moshi.Json;

abstract class $AutoValue_GetTopicsParams extends GetTopicsParams {
  private final String host;

  $AutoValue_GetTopicsParams(
      String host
  ) {
    // Null host is rejected here, so equals and hashCode can call host's methods directly.
    if (host == null) {
      throw new NullPointerException("Null host");
    }
    this.host = host;
  }

  @Override
  @Json(name = "host")
  public String host() {
    return host;
  }

  @Override
  public String toString() {
    return "GetTopicsParams{"
        + "host=" + host
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetTopicsParams) {
      GetTopicsParams that = (GetTopicsParams) o;
      return (this.host.equals(that.host()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The result is 1000003 XOR host.hashCode().
    h ^= this.host.hashCode();
    return h;
  }
}
