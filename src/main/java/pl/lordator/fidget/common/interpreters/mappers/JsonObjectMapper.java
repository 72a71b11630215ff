/*
 * Base for mappers from one JsonObject into a target, with static helpers that read single keys
 * and supply defaults when a value is absent.
 */
package pl.lordator.fidget.common.interpreters.mappers;

import pl.lordator.fidget.common.json.objectmodel.JsonArray;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;

public abstract class JsonObjectMapper<T> extends ObjectMapper<JsonObject, T> {

    public JsonObjectMapper(T object) {
        super(object);
    }

    /**
     * Returns null for a null object, a missing key or a value that is not a string, so a number 5
     * under the key yields null, not "5".
     */
    protected static String stringOrNullForKey(JsonObject jsonObject, String key){
        if (jsonObject == null){
            return null;
        }

        Object object = jsonObject.getOrNull(key);
        if (object instanceof String) {
            return (String) object;
        }
        return null;
    }

    /**
     * Returns the first element of an array stored under the key, or null when the value is
     * missing, not an array, or empty. The object itself must not be null.
     */
    public JsonObject getFirstElementFromArray(JsonObject jsonObject, String key) {
        Object object = jsonObject.getOrNull(key);
        if (object instanceof JsonArray) {
            JsonArray jsonArray = (JsonArray) object;
            if (jsonArray != null && jsonArray.size() > 0) {
                return jsonArray.getJsonObject(0);
            }
        }
        return null;
    }

    /**
     * Missing or non-string values become "0", so a numeric field sent as text can be parsed
     * without a null check.
     */
    protected static String numericStringForKey(JsonObject jsonObject, String key) {
        String value = stringOrNullForKey(jsonObject, key);
        return value == null ? "0" : value;
    }

    /**
     * True only for integer values above zero: 1 gives true, while 0, a negative value or a
     * missing key give false.
     */
    protected static boolean booleanOfIntegerForKey(JsonObject jsonObject, String key) {
        return jsonObject.getIntOrDefault(key, 0) > 0;
    }

    /**
     * Missing values parse as 0.0, but a string that is not a number makes Double.parseDouble
     * throw NumberFormatException.
     */
    protected static double doubleOfStringForKey(JsonObject jsonObject, String key) {
        return Double.parseDouble(numericStringForKey(jsonObject, key));
    }

    protected static int integerForKey(JsonObject jsonObject, String key) {
        return jsonObject.getIntOrDefault(key, 0);
    }
}
