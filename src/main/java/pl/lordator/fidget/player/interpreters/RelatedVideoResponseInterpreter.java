/*
 * Maps a related-videos JSON response into a RelatedVideos container. Only the top-level "data"
 * array is read, and RelatedVideosMapper turns each of its objects into a RelatedVideo. The
 * inherited interpretResponse is used unchanged.
 */
package pl.lordator.fidget.player.interpreters;

import pl.lordator.fidget.common.interpreters.JsonResponseInterpreter;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.container.RelatedVideos;
import pl.lordator.fidget.player.interpreters.mappers.video.RelatedVideosMapper;

public class RelatedVideoResponseInterpreter extends JsonResponseInterpreter<RelatedVideos> {

    @Override
    protected RelatedVideos newObject() {
        return new RelatedVideos();
    }

    @Override
    protected void loadFromJsonObject(RelatedVideos object, JsonObject jsonObject) {
        new RelatedVideosMapper(object).map(jsonObject.getJsonArray("data"));
    }

}
