/*
 * Maps one clip JSON object onto a VideoClip.
 */
package pl.lordator.fidget.player.interpreters.mappers.video;

import pl.lordator.fidget.common.interpreters.mappers.JsonObjectMapper;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.enums.VideoClipType;
import pl.lordator.fidget.player.model.video.VideoClip;

public class VideoClipMapper extends JsonObjectMapper<VideoClip> {

    public VideoClipMapper(VideoClip object) {
        super(object);
    }

    public VideoClip map(JsonObject jsonObject) {
        // The "format" string does double duty. It is stored as the identifier, which
        // VideoPackFormatsMapper later uses as the key of the clip's formats, and it is turned
        // into a VideoClipType. A missing length becomes 0.
        String identifier = stringOrNullForKey(jsonObject, "format");

        object.setIdentifier(identifier);
        object.setType(VideoClipType.videoClipTypeOfString(identifier));
        object.setLength(jsonObject.getIntOrDefault("length", 0));
        return object;
    }

}
