/*
 * Sets the status flag and the message on an EventsResponse.
 */
package pl.lordator.fidget.player.interpreters.mappers.events;

import pl.lordator.fidget.common.interpreters.mappers.JsonObjectMapper;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.model.event.EventsResponse;

public class EventsResponseMapper extends JsonObjectMapper<EventsResponse> {

    public EventsResponseMapper(EventsResponse object) {
        super(object);
    }

    public EventsResponse map(JsonObject jsonObject) {
        // Only the exact string "ok" counts as success, and a missing status defaults to "fail".
        // So both {"status":"OK"} and {} give false; a missing message becomes an empty string.
        object.setStatusOk("ok".equals(jsonObject.getStringOrDefault("status", "fail")));
        object.setMessage(jsonObject.getStringOrDefault("message", ""));
        return object;
    }
}
