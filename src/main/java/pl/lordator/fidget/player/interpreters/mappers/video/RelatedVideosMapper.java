/*
 * Fills a RelatedVideos container from a JSON array of objects. mapEntry handles a single object:
 * it maps it into a new RelatedVideo with RelatedVideoMapper and appends the result. Entries
 * therefore build up in the container in the order mapEntry is called.
 */
package pl.lordator.fidget.player.interpreters.mappers.video;

import pl.lordator.fidget.common.interpreters.mappers.JsonArrayWithJsonObjectsMapper;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.container.RelatedVideos;
import pl.lordator.fidget.player.model.RelatedVideo;

public class RelatedVideosMapper extends JsonArrayWithJsonObjectsMapper<RelatedVideos> {

    public RelatedVideosMapper(RelatedVideos object) {
        super(object);
    }

    protected void mapEntry(JsonObject jsonObject) {
        RelatedVideo relatedVideo = new RelatedVideo();

        new RelatedVideoMapper(relatedVideo).map(jsonObject);

        object.add(relatedVideo);
    }

}
