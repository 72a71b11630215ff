// Stand-in for React Native: the JavaScript engine and its native bridge can't run here.
package com.facebook.react.bridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Makes maps and turns them into JSON text and back, as the bridge passes them to and from JavaScript. */
public class Arguments {
    /**
     * Gives a map held in plain Java; React Native's createMap returns a WritableNativeMap backed
     * by native memory.
     */
    public static WritableMap createMap() {
        return new WritableMap();
    }

    /** Parses JSON: objects become ReadableMap, arrays ReadableArray, null null. */
    public static Object fromJson(String json) {
        try {
            return fromJsonValue(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not JSON: " + json, e);
        }
    }

    /**
     * Numbers stay Integer, Long or Double as JSONTokener reads them, whereas React Native's
     * bridge hands JavaScript numbers over as doubles.
     */
    private static Object fromJsonValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            WritableMap map = new WritableMap();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.values.put(key, fromJsonValue(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ReadableArray readableArray = new ReadableArray();
            for (int i = 0; i < array.length(); i++) {
                readableArray.values.add(fromJsonValue(array.get(i)));
            }
            return readableArray;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /** JSON text of maps, arrays, lists, strings, numbers, booleans and null; anything else as a string. */
    public static String toJson(Object value) {
        if (value instanceof ReadableMap) {
            value = ((ReadableMap) value).values;
        } else if (value instanceof ReadableArray) {
            value = ((ReadableArray) value).values;
        } else if (value instanceof Object[]) {
            value = Arrays.asList((Object[]) value);
        }
        StringBuilder json = new StringBuilder();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                json.append(json.length() == 0 ? "{" : ",").append(quote(String.valueOf(entry.getKey())))
                        .append(':').append(toJson(entry.getValue()));
            }
            return json.length() == 0 ? "{}" : json.append('}').toString();
        }
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                json.append(json.length() == 0 ? "[" : ",").append(toJson(item));
            }
            return json.length() == 0 ? "[]" : json.append(']').toString();
        }
        if (value == null || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        return quote(value.toString());
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < ' ') {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }
}
