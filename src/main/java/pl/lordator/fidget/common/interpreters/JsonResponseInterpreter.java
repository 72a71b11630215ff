/*
 * Parses a UTF-8 JSON-RPC style reply and hands the value under the container key to the matching
 * subclass hook. A reply with an error member, or without the container, becomes a FidgetError
 * instead. Malformed JSON is turned into a synthetic error member with code 9011, so it follows
 * the same path.
 */
package pl.lordator.fidget.common.interpreters;

import java.io.Reader;
import java.io.StringReader;

import pl.lordator.fidget.common.communication.ByteResponse;
import pl.lordator.fidget.common.helperClasses.FidgetError;
import pl.lordator.fidget.common.helperClasses.FidgetObject;
import pl.lordator.fidget.common.json.Json;
import pl.lordator.fidget.common.json.objectmodel.JsonArray;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.common.json.text.JsonParsingException;
import pl.lordator.fidget.common.utils.FidgetUtils;

public abstract class JsonResponseInterpreter<T extends FidgetObject> extends FidgetObjectResponseInterpreter<T> {

    // Walks nested objects along keyPath and returns the string under the last key.
    protected static String stringOrNull(JsonObject jsonObject, String[] keyPath) {
        int index = 0;
        int end = keyPath.length;
        // Returns null once an intermediate lookup yields null; an empty path also returns null.
        // For {"error":{"message":"x"}} and the path error, message, the loop descends once and
        // returns "x".
        while (index < end && jsonObject != null) {
            if (index == (end - 1)) {
                return jsonObject.getStringOrNull(keyPath[index]);
            }
            jsonObject = jsonObject.getJsonObjectOrNull(keyPath[index]);
            index++;
        }
        return null;
    }

    protected abstract void loadFromJsonObject(T inout, JsonObject jsonObject);

    /**
     * Default ignores any container value that is neither an object nor an array, including null;
     * subclasses override it for scalar results.
     */
    protected void loadFromObject(T inout, Object object) {
    }

    /**
     * Default ignores array containers; subclasses override it when the result is a list.
     */
    protected void loadFromJsonArray(T inout, JsonArray jsonArray) {
    }

    /**
     * Key whose value holds the payload; subclasses override it to read a different member.
     */
    protected String containerKey() {
        return "result";
    }

    /**
     * Mutates and returns the same object, writing an error member shaped like a JSON-RPC error so
     * fillObject treats it like a server error.
     */
    protected JsonObject addJsonErrorForCode(JsonObject jsonObject, String code, String message) {
        JsonObject errorObject = new JsonObject();
        errorObject.add("code", code);
        errorObject.add("message", message);
        jsonObject.add("error", errorObject);
        return jsonObject;
    }

    @Override
    protected void interpretResponse(T inout, ByteResponse responseData) {
        JsonObject jsonObject = jsonResponse(responseData);
        fillObject(inout, jsonObject);
    }

    protected JsonObject jsonResponse(ByteResponse responseText) {
        JsonObject jsonObject = new JsonObject();
        try {
            // The bytes are always decoded as UTF-8.
            Reader jsonString = new StringReader(new String(responseText.getBytes(), FidgetUtils.UTF_8));
            jsonObject = Json.parseObject(jsonString);
        } catch (JsonParsingException e) {
            addJsonErrorForCode(jsonObject, "9011", e.getLocalizedMessage());
        }
        return jsonObject;
    }

    private void fillObject(T inout, JsonObject jsonObject) {
        // An error member wins over any result. Its code is read either as a string or as an
        // integer, and its message via stringOrNull, which gives null if the message is absent.
        if (jsonObject.containsKey("error")) {
            JsonObject errorMsg = (JsonObject) jsonObject.get("error");
            inout.setError(new FidgetError(getErrorCode(errorMsg),
                    stringOrNull(jsonObject, new String[]{"error", "message"})));
            return;
        }
        // A missing container is reported as code 9012, which isNoDataError counts.
        if (!jsonObject.containsKey(this.containerKey())) {
            inout.setError(new FidgetError("9012", "Container not found:" + this.containerKey()));
            return;
        }
        Object focused = jsonObject.get(this.containerKey());
        if (focused instanceof JsonObject) {
            loadFromJsonObject(inout, (JsonObject) focused);
            return;
        }
        if (focused instanceof JsonArray) {
            loadFromJsonArray(inout, (JsonArray) focused);
            return;
        }
        loadFromObject(inout, focused);
    }

    /**
     * Accepts a code sent as either a string or a number. The string "-32602" is returned as is,
     * the number -32602 becomes "-32602", and a missing code becomes "0".
     */
    private String getErrorCode(JsonObject errorMsg) {
        String jsonError = errorMsg.getStringOrNull("code");
        if (jsonError != null) {
            return jsonError;
        }
        return Integer.toString(errorMsg.getIntOrDefault("code", 0));
    }
}
