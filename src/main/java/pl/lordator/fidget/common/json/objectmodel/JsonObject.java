/*
 * Wraps a LinkedHashMap from name to value; the parser fills it with add and callers read it
 * through the getters. typed and write are shared with JsonArray, so both types report type errors
 * and print text the same way.
 */
package pl.lordator.fidget.common.json.objectmodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON object: names in insertion order, values String, Number, Boolean, JsonObject, JsonArray or
 * null. The plain getters are strict and throw IllegalStateException for a missing name or a
 * value of another type; the ...OrNull and ...OrDefault getters never throw. toString gives
 * compact JSON text.
 */
public class JsonObject {

    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Adding a name already present replaces its value but keeps its first position.
     */
    public JsonObject add(String name, Object value) {
        values.put(name, value);
        return this;
    }

    public int size() {
        return values.size();
    }

    public String getName(int index) {
        // Copies the names into a list on each call, so index 0 is the first name added.
        return new ArrayList<>(values.keySet()).get(index);
    }

    public boolean containsKey(String name) {
        return values.containsKey(name);
    }

    public Object get(String name) {
        // Checked apart from the lookup so a name mapped to JSON null returns null instead of
        // throwing.
        if (!values.containsKey(name)) {
            throw new IllegalStateException("JSON name not found: " + name);
        }
        return values.get(name);
    }

    public Object getOrNull(String name) {
        return values.get(name);
    }

    public int getInt(String name) {
        // A Double is truncated and a Long beyond int range wraps, e.g. 2.9 gives 2.
        return typed(get(name), Number.class, name).intValue();
    }

    public int getIntOrDefault(String name, int defaultValue) {
        Object value = values.get(name);
        // A value that is not a Number, including null or a numeric string such as "5", gives the
        // default.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public String getStringOrNull(String name) {
        Object value = values.get(name);
        // Any non-string value, for example the number 5, reads as null.
        return value instanceof String ? (String) value : null;
    }

    public String getStringOrDefault(String name, String defaultValue) {
        String value = getStringOrNull(name);
        return value != null ? value : defaultValue;
    }

    public JsonObject getJsonObject(String name) {
        return typed(get(name), JsonObject.class, name);
    }

    public JsonObject getJsonObjectOrNull(String name) {
        Object value = values.get(name);
        return value instanceof JsonObject ? (JsonObject) value : null;
    }

    public JsonArray getJsonArray(String name) {
        return typed(get(name), JsonArray.class, name);
    }

    public JsonArray getJsonArrayOrNull(String name) {
        Object value = values.get(name);
        return value instanceof JsonArray ? (JsonArray) value : null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Iterator<Map.Entry<String, Object>> it = values.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Object> entry = it.next();
            write(sb, entry.getKey());
            sb.append(':');
            write(sb, entry.getValue());
            if (it.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append('}').toString();
    }

    static <T> T typed(Object value, Class<T> type, Object where) {
        // A null value fails isInstance, so JSON null also throws here, with "null" at the end of
        // the message.
        if (!type.isInstance(value)) {
            throw new IllegalStateException("JSON value at " + where + " is not a " + type.getSimpleName() + ": " + value);
        }
        return type.cast(value);
    }

    /**
     * Appends a value as JSON text; other objects are written as strings.
     */
    static void write(StringBuilder sb, Object value) {
        // These types print through their own toString, so nested objects and arrays recurse back
        // into this method.
        if (value == null || value instanceof Number || value instanceof Boolean
                || value instanceof JsonObject || value instanceof JsonArray) {
            sb.append(value);
            return;
        }
        sb.append('"');
        for (char c : value.toString().toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
    }
}
