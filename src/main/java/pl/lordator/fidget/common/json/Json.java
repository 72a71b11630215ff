/*
 * Recursive-descent parser over a String. parseObject reads the whole Reader into memory, then
 * value() walks the text with the cursor pos, choosing object, array, string, literal or number by
 * the next non-space character. next and skip move pos past white space, take demands one
 * character, and error tags a message with the current pos, so messages point at where parsing
 * stopped. One Json instance serves one parse.
 */
package pl.lordator.fidget.common.json;

import java.io.IOException;
import java.io.Reader;

import pl.lordator.fidget.common.json.objectmodel.JsonArray;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.common.json.text.JsonParsingException;

/**
 * Reads JSON text into the object model. Integers become Long, other numbers Double.
 */
public final class Json {

    private final String text;
    private int pos;

    private Json(String text) {
        this.text = text;
    }

    /**
     * The whole text must be one JSON object.
     */
    public static JsonObject parseObject(Reader reader) throws JsonParsingException {
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[4096];
        try {
            // Reads 4096 chars at a time until -1; an IOException becomes a JsonParsingException
            // carrying only its message.
            for (int read; (read = reader.read(buffer)) != -1; ) {
                sb.append(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new JsonParsingException(e.getMessage());
        }
        Json json = new Json(sb.toString());
        Object value = json.value();
        // After the value only white space may remain; "{} x" fails here with the message ending
        // "at offset 3", the position of "x".
        if (!(value instanceof JsonObject) || json.next() != 0) {
            throw json.error("one JSON object expected");
        }
        return (JsonObject) value;
    }

    /**
     * Skips white space and returns the next character without taking it, 0 at the end.
     */
    private char next() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
        return pos < text.length() ? text.charAt(pos) : 0;
    }

    private boolean skip(char c) {
        if (next() != c) {
            return false;
        }
        pos++;
        return true;
    }

    private void take(char expected) throws JsonParsingException {
        if (!skip(expected)) {
            throw error("'" + expected + "' expected");
        }
    }

    private JsonParsingException error(String message) {
        return new JsonParsingException(message + " at offset " + pos);
    }

    private Object value() throws JsonParsingException {
        if (skip('{')) {
            JsonObject object = new JsonObject();
            if (skip('}')) {
                return object;
            }
            // Names must be quoted, because string() begins with take('"').
            do {
                String name = string();
                take(':');
                object.add(name, value());
            } while (skip(','));
            take('}');
            return object;
        }
        if (skip('[')) {
            JsonArray array = new JsonArray();
            if (skip(']')) {
                return array;
            }
            // A trailing comma, as in "[1,]", makes value() meet ']' and fail with "value
            // expected".
            do {
                array.add(value());
            } while (skip(','));
            take(']');
            return array;
        }
        if (next() == '"') {
            return string();
        }
        // Typed as Object so String.valueOf gives "true", "false" and "null"; the literal itself
        // is returned, as a Boolean or null.
        for (Object literal : new Object[]{true, false, null}) {
            if (text.startsWith(String.valueOf(literal), pos)) {
                pos += String.valueOf(literal).length();
                return literal;
            }
        }
        int start = pos;
        // Any run of sign, dot, exponent and digit characters is taken and the conversion decides.
        // An empty run at an unexpected character, or a digit run beyond the long range, fails it
        // and reports "value expected" with pos put back.
        while (pos < text.length() && "+-.eE0123456789".indexOf(text.charAt(pos)) >= 0) {
            pos++;
        }
        String number = text.substring(start, pos);
        try {
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : Double.valueOf(number);
        } catch (NumberFormatException e) {
            pos = start;
            throw error("value expected");
        }
    }

    private String string() throws JsonParsingException {
        take('"');
        StringBuilder sb = new StringBuilder();
        while (pos < text.length()) {
            char c = text.charAt(pos++);
            if (c == '"') {
                return sb.toString();
            }
            if (c == '\\' && pos < text.length()) {
                c = text.charAt(pos++);
                // The escape letter's index picks the matching character, e.g. "n" is index 5 and
                // gives a newline.
                int simple = "\"\\/bfnrt".indexOf(c);
                if (simple >= 0) {
                    c = "\"\\/\b\f\n\r\t".charAt(simple);
                } else if (c == 'u' && pos + 4 <= text.length()) {
                    try {
                        c = (char) Integer.parseInt(text.substring(pos, pos + 4), 16);
                    } catch (NumberFormatException e) {
                        throw error("bad \\u escape");
                    }
                    pos += 4;
                } else {
                    throw error("bad escape");
                }
            }
            sb.append(c);
        }
        throw error("unterminated string");
    }
}
