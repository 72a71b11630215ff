/*
 * Packs incoming events into size-bounded buckets kept in first-in, first-out order, so each
 * bucket can be handled as one unit. add rejects null or oversized events. It then scans the
 * buckets from the head and puts the event into the first one that reports it can accommodate it,
 * appending a new tail bucket when none can. Consumers read the head with peek and remove it with
 * pop once it has been dealt with. The bucket and per-event byte limits are fixed at construction.
 */
package pl.lordator.lib.android.eventapi.core.queue;

import java.util.LinkedList;
import java.util.NoSuchElementException;

import javax.annotation.Nullable;

import pl.lordator.lib.android.eventapi.core.event.EventBucket;
import pl.lordator.lib.android.eventapi.core.event.PackedEvent;

import timber.log.Timber;

public class EventQueue {

    /**
     * Oldest bucket is at the head; a bucket is replaced, not changed in place, when an event
     * joins it.
     */
    private final LinkedList<EventBucket> queue;
    private final Long bytesPerBucket;
    private final Long maxEventBytes;

    public EventQueue(Long bytesPerBucket, Long maxEventBytes) {
        this.bytesPerBucket = bytesPerBucket;
        this.maxEventBytes = maxEventBytes;
        this.queue = new LinkedList<>();
    }

    public int size() {
        return queue.size();
    }

    /**
     * @return false if this event cannot be accommodated due to it's size, or it's null
     */
    public boolean add(PackedEvent event) {
        if (event == null) {
            Timber.e("Event was null. Ignoring");
            return false;
        }
        // Checked before any bucket search, so an over-limit event never reaches a bucket; with a
        // 16384-byte limit, a 16385-byte event is rejected.
        if (event.bytesCount() > maxEventBytes) {
            Timber.e("Event is too big! (size = %d bytes, max = %d bytes). Ignoring",
                    event.bytesCount(), maxEventBytes);
            return false;
        }
        int index = findFirstViableBucketIndex(event);
        // An empty queue also makes the search return -1, so either condition leads to a new
        // bucket at the tail.
        if (queue.isEmpty() || index < 0) {
            queue.add(newBucket(event));
            Timber.i("Added event into new bucket at index %d", queue.size()-1);
        } else {
            EventBucket bucket = queue.get(index);
            // The bucket is rebuilt with the event added and stored back at the same index, so it
            // keeps its place in the order.
            EventBucket updated = bucket.toBuilder().addEvent(event).build();
            queue.set(index, updated);
            Timber.i("Added event into existing bucket at index %d", index);
        }
        return true;
    }

    @Nullable
    public EventBucket pop() {
        try {
            // LinkedList.pop throws on an empty list; the exception is caught so callers get null
            // instead.
            return queue.pop();
        } catch (NoSuchElementException e) {
            Timber.e(e, "Event Queue is empty!");
        }
        return null;
    }

    @Nullable
    public EventBucket peek() {
        return queue.peekFirst();
    }

    private EventBucket newBucket(PackedEvent event) {
        return EventBucket.builder().maxBytes(bytesPerBucket).addEvent(event).build();
    }

    /**
     * Scans linearly from the head so earlier buckets fill first; returns -1 when none fits,
     * including on an empty queue.
     */
    private int findFirstViableBucketIndex(PackedEvent event) {
        if (queue.size() != 0) {
            for (int i = 0; i < queue.size(); i++) {
                if (queue.get(i).canAccommodate(event)) return i;
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("EventQueue #").append(hashCode()).append(" state:").append("\n");
        if (queue.isEmpty()) {
            stringBuilder.append("EMPTY");
        } else {
            stringBuilder.append("Buckets count -> ").append(size()).append("\n");
            stringBuilder.append("Event count in buckets -> ");
            for (EventBucket bucket : queue) {
                stringBuilder.append("[").append(bucket.events().size()).append("] ");
            }
            stringBuilder.append("\n");
            stringBuilder.append("Buckets sizes in bytes -> ");
            for (EventBucket bucket : queue) {
                stringBuilder.append("[").append(bucket.bytesCount()).append("] ");
            }
        }
        return stringBuilder.toString();
    }
}
