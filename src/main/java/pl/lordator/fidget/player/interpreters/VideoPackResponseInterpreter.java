/*
 * Maps a video pack JSON response into a VideoPack through VideoPackMapper, first unwrapping the
 * payload when it is nested under a "0" key.
 */
package pl.lordator.fidget.player.interpreters;

import pl.lordator.fidget.common.interpreters.JsonResponseInterpreter;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.interpreters.mappers.video.VideoPackMapper;
import pl.lordator.fidget.player.model.video.VideoPack;

public class VideoPackResponseInterpreter extends JsonResponseInterpreter<VideoPack> {

    @Override
    protected VideoPack newObject() {
        return new VideoPack();
    }

    @Override
    protected void loadFromJsonObject(VideoPack object, JsonObject jsonObject) {
        // Only one level is unwrapped: for {"0":{...}} the inner object is mapped, while an object
        // without a "0" key is mapped as it is.
        if(jsonObject.containsKey("0"))
            jsonObject = jsonObject.getJsonObject("0");
        new VideoPackMapper(object).map(jsonObject);
    }

}
