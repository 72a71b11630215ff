/*
 * Builds a ready JsonRequestSender for a JSON-RPC 2.0 call. The method name and parameters become
 * the request body, and the URL, path and app header value come from the PulsConfiguration. The
 * sender is created before the body because its hashCode supplies the request id.
 */
package pl.lordator.fidget.common.communication.puls;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import pl.lordator.fidget.common.configuration.PulsConfiguration;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;

public final class JsonRequestSenderFactory {

    /**
     * repeatRequestNumber passes to the sender unchanged. The configuration must not be null,
     * because its getters are called directly.
     */
    public static JsonRequestSender createJsonRequest(PulsConfiguration pulsConfiguration, String methodName, Map<String, Object> params, int repeatRequestNumber) {
        JsonRequestSender sender = new JsonRequestSender();

        JsonObject jsonObject = getJsonObject(methodName, params, sender);
        sender.setJsonParams(jsonObject.toString());

        sender.setRequestUrl(pulsConfiguration.getRequestUrl());
        sender.setPath(pulsConfiguration.getPath());
        sender.setCOnetApp(pulsConfiguration.getCOnetApp());
        sender.setRepeatRequestNumber(repeatRequestNumber);
        return sender;
    }

    @NotNull
    private static JsonObject getJsonObject(String methodName, Map<String, Object> params, JsonRequestSender sender) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("jsonrpc", "2.0");
        // The id is the sender's hashCode written as a decimal string, for example "12345678".
        jsonObject.add("id", String.valueOf(sender.hashCode()));
        // A null method name leaves the key out rather than writing a null value.
        if (methodName != null) {
            jsonObject.add("method", methodName);
        }
        jsonObject.add("params", createParams(params));
        return jsonObject;
    }

    /**
     * Null values are dropped, so {a=1, b=null} yields a params object holding only a. A null map
     * yields an empty params object, never a missing one.
     */
    private static JsonObject createParams(Map<String, Object> params) {
        JsonObject paramsMap = new JsonObject();
        if (params != null) {
            for (Map.Entry<String, Object> entry: params.entrySet()) {
                if (entry.getValue() != null) {
                    paramsMap.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return paramsMap;
    }
}
