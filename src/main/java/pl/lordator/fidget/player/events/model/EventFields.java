/*
 * Get-or-create store of event fields, kept in insertion order with a linear search on each
 * lookup. The enum and string lookups match differently. After get(Event.Field.UUID), get("UUID")
 * finds the same field by key. After get("UUID"), get(Event.Field.UUID) finds no name match and
 * adds a second field whose key is also "UUID".
 */
package pl.lordator.fidget.player.events.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.lordator.fidget.common.utils.FidgetUtils;

public class EventFields implements Iterable<EventField> {
    private final List<EventField> eventFields = new ArrayList<>();

    public EventField get(Enum field) {
        for (EventField eventField : eventFields) {
            if (eventField.is(field)) return eventField;
        }

        return add(new EventField(field));
    }

    public EventField get(String key) {
        for (EventField eventField : eventFields) {
            if (eventField.is(key)) return eventField;
        }

        return add(new EventField(key));
    }

    /**
     * Appends without checking for duplicates; both get methods search before calling it.
     */
    private EventField add(EventField eventField) {
        eventFields.add(eventField);

        return eventField;
    }

    @Override
    public Iterator<EventField> iterator() {
        return eventFields.iterator();
    }

    @Override
    public String toString() {
        return FidgetUtils.toString(this);
    }
}
