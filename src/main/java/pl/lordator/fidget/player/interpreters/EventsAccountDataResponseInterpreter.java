/*
 * Turns an events JSON response into EventsAccountData. The inherited interpretResponse parses the
 * bytes into a JsonObject, newObject supplies an empty target, and loadFromJsonObject fills the
 * post interval and blocked list through EventsAccountDataMapper.
 */
package pl.lordator.fidget.player.interpreters;

import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.interpreters.mappers.events.EventsAccountDataMapper;
import pl.lordator.fidget.player.model.event.EventsAccountData;

public class EventsAccountDataResponseInterpreter extends EventsBaseResponseInterpreter<EventsAccountData> {

    @Override
    protected EventsAccountData newObject() {
        return new EventsAccountData();
    }

    @Override
    protected void loadFromJsonObject(EventsAccountData object, JsonObject jsonObject) {
        new EventsAccountDataMapper(object).map(jsonObject);
    }

}
