/*
 * Maps a cue point JSON object onto a VideoCuePoint, converting its string time and copying its
 * type.
 */
package pl.lordator.fidget.player.interpreters.mappers.video;

import pl.lordator.fidget.common.interpreters.mappers.JsonObjectMapper;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.model.video.VideoCuePoint;

public class VideoCuePointMapper extends JsonObjectMapper<VideoCuePoint> {

    public VideoCuePointMapper(VideoCuePoint object) {
        super(object);
    }

    public VideoCuePoint map(JsonObject jsonObject) {
        // The time string is parsed as a double and divided by 1000; for example, "time":"2500"
        // gives 2.5.
        object.setTime(doubleOfStringForKey(jsonObject, "time") / 1000.0);
        object.setType(stringOrNullForKey(jsonObject, "type"));
        return object;
    }

}
