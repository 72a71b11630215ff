/*
 * Shared step for the events interpreters: interpretResponse converts the byte response with
 * jsonResponse and hands the JsonObject and target to the subclass's loadFromJsonObject. T is
 * bounded by EventsAccountData, so every target can take the account-data fields.
 */
package pl.lordator.fidget.player.interpreters;

import pl.lordator.fidget.common.communication.ByteResponse;
import pl.lordator.fidget.common.interpreters.JsonResponseInterpreter;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.model.event.EventsAccountData;

public abstract class EventsBaseResponseInterpreter<T extends EventsAccountData> extends JsonResponseInterpreter<T> {

    @Override
    protected void interpretResponse(T object, ByteResponse response) {
        JsonObject jsonObject = jsonResponse(response);
        loadFromJsonObject(object, jsonObject);
    }

}
