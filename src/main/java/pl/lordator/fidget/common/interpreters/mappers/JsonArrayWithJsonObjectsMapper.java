/*
 * Array mapper whose entries are read as JsonObjects by index; subclasses only implement mapEntry
 * to copy each object's fields into the target.
 */
package pl.lordator.fidget.common.interpreters.mappers;

import pl.lordator.fidget.common.json.objectmodel.JsonArray;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;

public abstract class JsonArrayWithJsonObjectsMapper<T> extends JsonArrayMapper<T, JsonObject> {

    public JsonArrayWithJsonObjectsMapper(T object) {
        super(object);
    }

    @Override
    protected JsonObject getEntry(JsonArray jsonArray, int index) {
        return jsonArray.getJsonObject(index);
    }
}
