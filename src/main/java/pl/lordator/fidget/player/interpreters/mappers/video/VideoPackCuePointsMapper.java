/*
 * Appends cue points to a list supplied by the caller. mapEntry turns one JSON object into a new
 * VideoCuePoint with VideoCuePointMapper and adds it. Any entries already in the list stay, and
 * the list grows in call order.
 */
package pl.lordator.fidget.player.interpreters.mappers.video;

import java.util.List;

import pl.lordator.fidget.common.interpreters.mappers.JsonArrayWithJsonObjectsMapper;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.model.video.VideoCuePoint;

public class VideoPackCuePointsMapper extends JsonArrayWithJsonObjectsMapper<List<VideoCuePoint>> {

    public VideoPackCuePointsMapper(List<VideoCuePoint> object) {
        super(object);
    }

    protected void mapEntry(JsonObject jsonObject) {
        VideoCuePoint videoCuePoint = new VideoCuePoint();

        new VideoCuePointMapper(videoCuePoint).map(jsonObject);

        object.add(videoCuePoint);
    }
}
