/*
 * Base event holding an ordered, get-or-create set of fields, iterated in the order each field was
 * first added. The constructor seeds account, event name and UUID first, so those lead every
 * serialized event. Subclasses add their own fields, and calling addField again for an existing
 * field returns that field instead of duplicating it.
 */
package pl.lordator.fidget.player.events.model;

import java.util.Iterator;

import pl.lordator.fidget.common.utils.FidgetUtils;

public abstract class Event implements Iterable<EventField> {
    private final EventFields eventFields = new EventFields();

    public Event(String eventName) {
        // getAccount runs during the base constructor, before subclass field initializers, so an
        // implementation reading its own instance fields sees their default values here.
        addField(Field.ACCOUNT_NAME).setValue(getAccount());
        addField(Field.EVENT_NAME).setValue(eventName);
        // The UUID field stays null until setUuid is called, and until then the mapper leaves it
        // out.
        addField(Field.UUID);
    }

    public void setUuid(String uuid) {
        getField(Field.UUID).setValue(uuid);
    }

    public EventField addField(String name) {
        return eventFields.get(name);
    }

    public EventField addField(Enum field) {
        return eventFields.get(field);
    }

    /**
     * Shares lookup with addField, so a missing field is created rather than null being returned.
     */
    protected EventField getField(Enum field) {
        return eventFields.get(field);
    }

    public Iterator<EventField> iterator() {
        return eventFields.iterator();
    }

    @Override
    public String toString() {
        return FidgetUtils.toString(this);
    }

    public abstract String getAccount();

    public enum Field {
        ACCOUNT_NAME,
        EVENT_NAME,
        UUID
    }
}
