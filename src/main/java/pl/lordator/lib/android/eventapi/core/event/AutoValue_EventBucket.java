/*
 * Concrete bucket that computes events() and bytesCount() once, on first call, and returns the
 * stored result afterwards.
 */
package pl.lordator.lib.android.eventapi.core.event;

import java.util.Collection;
import java.util.LinkedList;

final class AutoValue_EventBucket extends $AutoValue_EventBucket {

  private volatile Collection<PackedEvent> events;

  private volatile Long bytesCount;

  AutoValue_EventBucket(
      LinkedList<PackedEvent> eventsInternal,
      Long maxBytes) {
    super(eventsInternal, maxBytes);
  }

  @Override
  public Collection<PackedEvent> events() {
    // The volatile field is read without a lock, and only while it is still null is it rechecked
    // and filled inside the lock, so concurrent first callers compute it at most once.
    Collection<PackedEvent> localEvents = events;
    if (localEvents == null) {
      synchronized (this) {
        localEvents = events;
        if (localEvents == null) {
          events = localEvents = super.events();
          if (localEvents == null) {
            throw new NullPointerException("events() cannot return null");
          }
        }
      }
    }
    return localEvents;
  }

  @Override
  public Long bytesCount() {
    Long localBytesCount = bytesCount;
    if (localBytesCount == null) {
      synchronized (this) {
        localBytesCount = bytesCount;
        if (localBytesCount == null) {
          // The total is summed on the first call and then returned as is on every later call.
          bytesCount = localBytesCount = super.bytesCount();
          if (localBytesCount == null) {
            throw new NullPointerException("bytesCount() cannot return null");
          }
        }
      }
    }
    return localBytesCount;
  }

}
