/*
 * Groups packed events under a byte limit. builder() starts with an empty list, addEvent appends
 * to it, and canAccommodate tells whether another event's byte count still fits beside the sum of
 * those already held.
 */
package pl.lordator.lib.android.eventapi.core.event;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

public abstract class EventBucket {

    public static Builder builder() {
        return new $AutoValue_EventBucket.Builder()
                .eventsInternal(new LinkedList<PackedEvent>());
    }

    /**
     * The contained events that this bucket holds.
     */
    abstract LinkedList<PackedEvent> eventsInternal();

    /**
     * The max size in bytes of events that this bucket contains.
     */
    abstract Long maxBytes();

    /**
     * An unmodifiable view of the contained events.
     */
    public Collection<PackedEvent> events() {
        return Collections.unmodifiableCollection(eventsInternal());
    }

    /**
     * Sums each event's count; an empty bucket gives 0.
     */
    public Long bytesCount() {
        Long bytes = 0L;
        for (PackedEvent event : events()) {
            bytes += event.bytesCount();
        }
        return bytes;
    }

    public boolean canAccommodate(PackedEvent event) {
        // The limit is inclusive: with maxBytes 100 and 60 bytes held, an event of 40 fits and one
        // of 41 does not.
        return bytesCount() + event.bytesCount() <= maxBytes();
    }

    public abstract Builder toBuilder();

    public static abstract class Builder {

        public Builder addEvent(PackedEvent event) {
            // Appends in place and sets the list back, which needs the list already set, as
            // builder() does.
            LinkedList<PackedEvent> events = eventsInternal();
            events.add(event);
            return eventsInternal(events);
        }

        abstract Builder eventsInternal(LinkedList<PackedEvent> value);

        abstract LinkedList<PackedEvent> eventsInternal();

        public abstract Builder maxBytes(Long bytes);

        public abstract EventBucket build();
    }
}
