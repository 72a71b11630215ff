/*
 * Copies the pub_id, title and image strings of one related-video JSON object onto a RelatedVideo
 * with stringOrNullForKey; the JSON key pub_id feeds setPublicationId.
 */
package pl.lordator.fidget.player.interpreters.mappers.video;

import pl.lordator.fidget.common.interpreters.mappers.JsonObjectMapper;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.model.RelatedVideo;

public class RelatedVideoMapper extends JsonObjectMapper<RelatedVideo> {

    public RelatedVideoMapper(RelatedVideo object) {
        super(object);
    }

    public RelatedVideo map(JsonObject jsonObject) {
        object.setPublicationId(stringOrNullForKey(jsonObject, "pub_id"));
        object.setTitle(stringOrNullForKey(jsonObject, "title"));
        object.setImage(stringOrNullForKey(jsonObject, "image"));
        return object;
    }

}
