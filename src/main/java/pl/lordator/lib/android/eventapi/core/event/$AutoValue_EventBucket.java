/*
 * Holds a bucket's event list and byte limit, both required non-null, plus a builder that can
 * start empty or from an existing bucket. Equality and hashing cover only these two stored values.
 * toBuilder hands the current list and limit to the builder, and build() checks that both are set
 * before creating the concrete bucket.
 */
package pl.lordator.lib.android.eventapi.core.event;

import java.util.LinkedList;

abstract class $AutoValue_EventBucket extends EventBucket {

  private final LinkedList<PackedEvent> eventsInternal;

  private final Long maxBytes;

  $AutoValue_EventBucket(
      LinkedList<PackedEvent> eventsInternal,
      Long maxBytes) {
    if (eventsInternal == null) {
      throw new NullPointerException("Null eventsInternal");
    }
    this.eventsInternal = eventsInternal;
    if (maxBytes == null) {
      throw new NullPointerException("Null maxBytes");
    }
    this.maxBytes = maxBytes;
  }

  @Override
  LinkedList<PackedEvent> eventsInternal() {
    return eventsInternal;
  }

  @Override
  Long maxBytes() {
    return maxBytes;
  }

  @Override
  public String toString() {
    return "EventBucket{"
        + "eventsInternal=" + eventsInternal + ", "
        + "maxBytes=" + maxBytes
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventBucket) {
      EventBucket that = (EventBucket) o;
      // Lists compare element by element in order, so the same events in another order make two
      // buckets unequal.
      return (this.eventsInternal.equals(that.eventsInternal()))
           && (this.maxBytes.equals(that.maxBytes()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.eventsInternal.hashCode();
    h *= 1000003;
    h ^= this.maxBytes.hashCode();
    return h;
  }

  @Override
  public EventBucket.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends EventBucket.Builder {
    private LinkedList<PackedEvent> eventsInternal;
    private Long maxBytes;
    Builder() {
    }
    /**
     * The builder takes the source's list object itself, not a copy, so events added through it go
     * into the same list the source bucket holds.
     */
    private Builder(EventBucket source) {
      this.eventsInternal = source.eventsInternal();
      this.maxBytes = source.maxBytes();
    }
    @Override
    EventBucket.Builder eventsInternal(LinkedList<PackedEvent> eventsInternal) {
      if (eventsInternal == null) {
        throw new NullPointerException("Null eventsInternal");
      }
      this.eventsInternal = eventsInternal;
      return this;
    }
    @Override
    LinkedList<PackedEvent> eventsInternal() {
      if (eventsInternal == null) {
        throw new IllegalStateException("Property \"eventsInternal\" has not been set");
      }
      return eventsInternal;
    }
    @Override
    public EventBucket.Builder maxBytes(Long maxBytes) {
      if (maxBytes == null) {
        throw new NullPointerException("Null maxBytes");
      }
      this.maxBytes = maxBytes;
      return this;
    }
    @Override
    public EventBucket build() {
      // A builder made with the no-argument constructor and only maxBytes set fails with "Missing
      // required properties: eventsInternal".
      String missing = "";
      if (this.eventsInternal == null) {
        missing += " eventsInternal";
      }
      if (this.maxBytes == null) {
        missing += " maxBytes";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_EventBucket(
          this.eventsInternal,
          this.maxBytes);
    }
  }

}
