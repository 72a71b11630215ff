/*
 * Copies the eaUUID, kropkaUUID and etag strings onto EventsUserData with stringOrNullForKey. The
 * account-data fields are left to EventsAccountDataMapper, which EventsUserDataResponseInterpreter
 * runs before this mapper.
 */
package pl.lordator.fidget.player.interpreters.mappers.events;

import pl.lordator.fidget.common.interpreters.mappers.JsonObjectMapper;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.model.event.EventsUserData;

public class EventsUserDataMapper extends JsonObjectMapper<EventsUserData> {

    public EventsUserDataMapper(EventsUserData object) {
        super(object);
    }

    public EventsUserData map(JsonObject jsonObject) {
        object.setEaUuid(stringOrNullForKey(jsonObject, "eaUUID"));
        object.setKropkaUuid(stringOrNullForKey(jsonObject, "kropkaUUID"));
        object.setEtag(stringOrNullForKey(jsonObject, "etag"));
        return object;
    }
}
