/*
 * Immutable event value with a type, a client id and a data map, plus a builder that fills those
 * three properties one by one. Null is refused at every entry point: the constructor and each
 * builder setter throw NullPointerException, and build() throws IllegalStateException naming every
 * property still unset. The @Json names et, ac and data mark the JSON keys for the accessors.
 */
package pl.lordator.lib.android.eventapi.core.event;

import com.squareup.moshi.Json;

import java.util.Map;

abstract class $$AutoValue_Event extends Event {

  private final String eventType;
  private final String clientId;
  private final Map<String, Object> data;

  $$AutoValue_Event(
      String eventType,
      String clientId,
      Map<String, Object> data) {
    if (eventType == null) {
      throw new NullPointerException("Null eventType");
    }
    this.eventType = eventType;
    if (clientId == null) {
      throw new NullPointerException("Null clientId");
    }
    this.clientId = clientId;
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    // The map is kept as passed, not copied, so changes the caller makes to it afterwards are
    // visible through data() and affect equals and hashCode.
    this.data = data;
  }

  @Json(name = "et")
  @Override
  public String eventType() {
    return eventType;
  }

  @Json(name = "ac")
  @Override
  public String clientId() {
    return clientId;
  }

  @Json(name = "data")
  @Override
  public Map<String, Object> data() {
    return data;
  }

  @Override
  public String toString() {
    return "Event{"
        + "eventType=" + eventType + ", "
        + "clientId=" + clientId + ", "
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Event) {
      Event that = (Event) o;
      // Compares through the other object's accessors, so any Event implementation holding the
      // same three values is equal.
      return (this.eventType.equals(that.eventType()))
           && (this.clientId.equals(that.clientId()))
           && (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.eventType.hashCode();
    h *= 1000003;
    h ^= this.clientId.hashCode();
    h *= 1000003;
    h ^= this.data.hashCode();
    return h;
  }

  static final class Builder extends Event.Builder {
    private String eventType;
    private String clientId;
    private Map<String, Object> data;
    Builder() {
    }
    @Override
    public Event.Builder eventType(String eventType) {
      if (eventType == null) {
        throw new NullPointerException("Null eventType");
      }
      this.eventType = eventType;
      return this;
    }
    @Override
    public Event.Builder clientId(String clientId) {
      if (clientId == null) {
        throw new NullPointerException("Null clientId");
      }
      this.clientId = clientId;
      return this;
    }
    @Override
    public Event.Builder data(Map<String, Object> data) {
      if (data == null) {
        throw new NullPointerException("Null data");
      }
      this.data = data;
      return this;
    }
    @Override
    public Event build() {
      // Collects every missing property before failing; with only eventType set, the message is
      // "Missing required properties: clientId data".
      String missing = "";
      if (this.eventType == null) {
        missing += " eventType";
      }
      if (this.clientId == null) {
        missing += " clientId";
      }
      if (this.data == null) {
        missing += " data";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Event(
          this.eventType,
          this.clientId,
          this.data);
    }
  }

}
