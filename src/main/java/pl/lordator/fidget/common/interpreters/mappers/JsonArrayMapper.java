/*
 * Maps a JsonArray into the target given at construction. It fetches each element with getEntry
 * and passes it to mapEntry in index order.
 */
package pl.lordator.fidget.common.interpreters.mappers;

import pl.lordator.fidget.common.json.objectmodel.JsonArray;

public abstract class JsonArrayMapper<T,U> extends ObjectMapper<JsonArray, T>{

    public JsonArrayMapper(T object) {
        super(object);
    }

    protected abstract U getEntry(JsonArray jsonArray, int index);

    protected abstract void mapEntry(U entry);

    /**
     * A null array leaves the target unchanged. The same target is returned each time, so repeated
     * calls accumulate into it.
     */
    public T map(JsonArray jsonArray){
        if (jsonArray != null){
            for(int i = 0; i < jsonArray.size(); i++){
                U entry = getEntry(jsonArray, i);
                mapEntry(entry);
            }
        }
        return this.object;
    }
}
