/*
 * Immutable pairing of an event with its serialized byte count; the constructor throws
 * NullPointerException when either is null, and equality and hashing use both values.
 */
package pl.lordator.lib.android.eventapi.core.event;

abstract class $AutoValue_PackedEvent extends PackedEvent {

  private final Event event;

  private final Long bytesCount;

  $AutoValue_PackedEvent(
      Event event,
      Long bytesCount) {
    if (event == null) {
      throw new NullPointerException("Null event");
    }
    this.event = event;
    if (bytesCount == null) {
      throw new NullPointerException("Null bytesCount");
    }
    this.bytesCount = bytesCount;
  }

  @Override
  public Event event() {
    return event;
  }

  @Override
  public Long bytesCount() {
    return bytesCount;
  }

  @Override
  public String toString() {
    return "PackedEvent{"
        + "event=" + event + ", "
        + "bytesCount=" + bytesCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PackedEvent) {
      PackedEvent that = (PackedEvent) o;
      return (this.event.equals(that.event()))
           && (this.bytesCount.equals(that.bytesCount()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Uses the same multiply-by-1000003 and XOR folding as the other value types, event hash
    // first, then the count's.
    h *= 1000003;
    h ^= this.event.hashCode();
    h *= 1000003;
    h ^= this.bytesCount.hashCode();
    return h;
  }

}
