/*
 * A value base with no fields: toString prints the name with empty braces, equals accepts any
 * instance of the parent type, and hashCode is a fixed 1, so equal objects hash alike.
 */
package pl.prinolix.feature.networking;

/**
 * A value with no properties: every instance equals every other.
 */
abstract class $AutoValue_RegisterTokenResponse extends RegisterTokenResponse {

  $AutoValue_RegisterTokenResponse(
  ) {
  }

  @Override
  public String toString() {
    return "RegisterTokenResponse{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RegisterTokenResponse) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    return h;
  }
}
