/*
 * Builds EventsUserData from an events JSON response, combining the shared account-data fields
 * with the user identifiers and etag.
 */
package pl.lordator.fidget.player.interpreters;

import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.interpreters.mappers.events.EventsAccountDataMapper;
import pl.lordator.fidget.player.interpreters.mappers.events.EventsUserDataMapper;
import pl.lordator.fidget.player.model.event.EventsUserData;

public class EventsUserDataResponseInterpreter extends EventsBaseResponseInterpreter<EventsUserData> {

    @Override
    protected EventsUserData newObject() {
        return new EventsUserData();
    }

    @Override
    protected void loadFromJsonObject(EventsUserData object, JsonObject jsonObject) {
        // The account mapper runs first, then EventsUserDataMapper adds eaUUID, kropkaUUID and
        // etag to the same object.
        new EventsAccountDataMapper(object).map(jsonObject);
        new EventsUserDataMapper(object).map(jsonObject);
    }

}
