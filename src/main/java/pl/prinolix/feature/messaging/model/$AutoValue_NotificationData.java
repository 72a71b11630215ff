/*
 * Immutable value holding one required body string, with equals, hashCode and toString all based
 * on that string; the concrete subclass adds the Moshi adapter that reads and writes it as a JSON
 * object with a single "body" key.
 */
package pl.prinolix.feature.messaging.model;

import com.squareup.moshi.Json;

abstract class $AutoValue_NotificationData extends NotificationData {
  private final String body;

  $AutoValue_NotificationData(
      String body
  ) {
    // Null is rejected here, so body(), equals and hashCode can use body without further checks.
    if (body == null) {
      throw new NullPointerException("Null body");
    }
    this.body = body;
  }

  @Override
  @Json(name = "body")
  public String body() {
    return body;
  }

  @Override
  public String toString() {
    return "NotificationData{"
        + "body=" + body
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NotificationData) {
      NotificationData that = (NotificationData) o;
      return (this.body.equals(that.body()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // With one field the result is 1000003 XOR body.hashCode().
    h *= 1000003;
    h ^= this.body.hashCode();
    return h;
  }
}
