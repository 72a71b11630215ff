/*
 * Appends the string elements of an array to the list passed in, in order. Elements for which
 * getString yields null are skipped, so the list may grow by fewer entries than the array has.
 */
package pl.lordator.fidget.common.interpreters.mappers;

import java.util.List;

import pl.lordator.fidget.common.json.objectmodel.JsonArray;

public class JsonArrayToStringListMapper extends JsonArrayMapper<List<String>, String> {

    public JsonArrayToStringListMapper(List<String> object) {
        super(object);
    }

    @Override
    protected String getEntry(JsonArray jsonArray, int index) {
        return jsonArray.getString(index);
    }

    @Override
    protected void mapEntry(String entry) {
        if (entry != null){
            object.add(entry);
        }
    }
}
