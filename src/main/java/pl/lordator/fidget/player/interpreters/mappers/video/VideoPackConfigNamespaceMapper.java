/*
 * Copies the docOwner string of a namespace metadata object onto the VideoPack as its namespace
 * doc owner, using stringOrNullForKey.
 */
package pl.lordator.fidget.player.interpreters.mappers.video;

import pl.lordator.fidget.common.interpreters.mappers.JsonObjectMapper;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.model.video.VideoPack;

public class VideoPackConfigNamespaceMapper extends JsonObjectMapper<VideoPack> {

    public VideoPackConfigNamespaceMapper(VideoPack object) {
        super(object);
    }

    public VideoPack map(JsonObject jsonObject) {
        String docOwner = stringOrNullForKey(jsonObject, "docOwner");
        object.setNamespaceDocOwner(docOwner);
        return object;
    }
}
