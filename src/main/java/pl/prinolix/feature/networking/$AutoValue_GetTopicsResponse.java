/*
 * Immutable topic entry with a required display name and a required code name, mapped to JSON keys
 * of the same names. Two entries are equal only when both strings match.
 */
package pl.prinolix.feature.networking;

import com.squareup.moshi.Json;

abstract class $AutoValue_GetTopicsResponse extends GetTopicsResponse {
  private final String displayName;
  private final String codeName;

  $AutoValue_GetTopicsResponse(
      String displayName,
      String codeName
  ) {
    // The checks run in declaration order, so when both names are null the exception message names
    // displayName.
    if (displayName == null) {
      throw new NullPointerException("Null displayName");
    }
    this.displayName = displayName;
    if (codeName == null) {
      throw new NullPointerException("Null codeName");
    }
    this.codeName = codeName;
  }

  @Override
  @Json(name = "displayName")
  public String displayName() {
    return displayName;
  }

  @Override
  @Json(name = "codeName")
  public String codeName() {
    return codeName;
  }

  @Override
  public String toString() {
    return "GetTopicsResponse{"
        + "displayName=" + displayName + ", "
        + "codeName=" + codeName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetTopicsResponse) {
      GetTopicsResponse that = (GetTopicsResponse) o;
      return (this.displayName.equals(that.displayName()))
           && (this.codeName.equals(that.codeName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computes ((1000003 ^ displayName.hashCode()) * 1000003) ^ codeName.hashCode() with int
    // overflow wrapping, so swapping the two strings usually changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= this.displayName.hashCode();
    h *= 1000003;
    h ^= this.codeName.hashCode();
    return h;
  }
}
