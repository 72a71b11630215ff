/*
 * Builds an EventsResponse from an events JSON response; the result carries the account-data
 * fields plus a status flag and message.
 */
package pl.lordator.fidget.player.interpreters;

import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.interpreters.mappers.events.EventsAccountDataMapper;
import pl.lordator.fidget.player.interpreters.mappers.events.EventsResponseMapper;
import pl.lordator.fidget.player.model.event.EventsResponse;

public class EventsResponseInterpreter extends EventsBaseResponseInterpreter<EventsResponse> {

    @Override
    protected EventsResponse newObject() {
        return new EventsResponse();
    }

    @Override
    protected void loadFromJsonObject(EventsResponse object, JsonObject jsonObject) {
        // Both mappers write into the same object from the same JSON: first the post interval and
        // blocked list, then the status and message.
        new EventsAccountDataMapper(object).map(jsonObject);
        new EventsResponseMapper(object).map(jsonObject);
    }

}
