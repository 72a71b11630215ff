/*
 * Fills the account-level fields shared by the events models. postInterval is read with
 * integerForKey. The blockedAC JSON array is fetched with getJsonArrayOrNull, converted by
 * JsonArrayToStringListMapper into a fresh ArrayList, and stored with setBlockedAc.
 */
package pl.lordator.fidget.player.interpreters.mappers.events;

import java.util.ArrayList;
import java.util.List;

import pl.lordator.fidget.common.interpreters.mappers.JsonArrayToStringListMapper;
import pl.lordator.fidget.common.interpreters.mappers.JsonObjectMapper;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.model.event.EventsAccountData;

public class EventsAccountDataMapper extends JsonObjectMapper<EventsAccountData> {

    public EventsAccountDataMapper(EventsAccountData object) {
        super(object);
    }

    public EventsAccountData map(JsonObject jsonObject) {
        object.setPostInterval(integerForKey(jsonObject, "postInterval"));
        object.setBlockedAc((List) new JsonArrayToStringListMapper(new ArrayList<>()).map(jsonObject.getJsonArrayOrNull("blockedAC")));
        return object;
    }
}
