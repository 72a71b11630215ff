/*
 * One event value with two identities. The first is a name of enum class plus constant, used by
 * is(Enum). The second is a key, used by is(String) and as the fallback wire key. For
 * Event.Field.UUID the name is "pl.lordator.fidget.player.events.model.Event$Field_UUID" and the
 * key is "UUID". Using the class name keeps equally named constants from different Field enums
 * apart.
 */
package pl.lordator.fidget.player.events.model;

import pl.lordator.fidget.common.annotations.Indescribable;
import pl.lordator.fidget.common.utils.FidgetUtils;

public class EventField {
    @Indescribable
    private final String name;
    private final String key;
    private String value;

    public EventField(Enum field) {
        name = getName(field);
        key = field.toString();
    }

    /**
     * For string-built fields name and key are equal, so is(Enum) matches only a string equal to a
     * full composed name.
     */
    public EventField(String key) {
        name = key;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Also matches enum-built fields whose toString equals the string, for example "UUID" for
     * Event.Field.UUID.
     */
    public boolean is(String key) {
        return this.key.equals(key);
    }

    public boolean is(Enum field) {
        return name.equals(getName(field));
    }

    private String getName(Enum field) {
        return field.getClass().getName() + "_" + field.name();
    }

    @Override
    public String toString() {
        return FidgetUtils.toString(this);
    }
}
