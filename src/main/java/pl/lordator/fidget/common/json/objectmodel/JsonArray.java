/*
 * List-backed JSON array filled by the parser through add, which returns this for chaining; typed
 * reads go through JsonObject.typed with the index as the location named in its message.
 */
package pl.lordator.fidget.common.json.objectmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON array, with the same value types and strict getters as JsonObject.
 */
public class JsonArray {

    private final List<Object> values = new ArrayList<>();

    public JsonArray add(Object value) {
        values.add(value);
        return this;
    }

    public int size() {
        return values.size();
    }

    /**
     * An index out of range throws IndexOutOfBoundsException from the list; a value that is not a
     * JsonObject throws IllegalStateException.
     */
    public JsonObject getJsonObject(int index) {
        return JsonObject.typed(values.get(index), JsonObject.class, index);
    }

    /**
     * A JSON null gives null.
     */
    public String getString(int index) {
        Object value = values.get(index);
        // Any other non-string value throws IllegalStateException.
        return value == null ? null : JsonObject.typed(value, String.class, index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        // Commas go between elements only; each element is written by JsonObject.write.
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            JsonObject.write(sb, values.get(i));
        }
        return sb.append(']').toString();
    }
}
