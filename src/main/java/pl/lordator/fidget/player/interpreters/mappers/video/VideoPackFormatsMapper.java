/*
 * Collects the format variants of one clip into a list supplied by the caller. The clip's
 * identifier selects a sub-object; each of its keys is a type name whose array of variants is
 * mapped by VideoFormatMapper and tagged with that type. If the identifier key is absent, the list
 * is returned unchanged.
 */
package pl.lordator.fidget.player.interpreters.mappers.video;

import java.util.List;

import pl.lordator.fidget.common.interpreters.mappers.JsonObjectMapper;
import pl.lordator.fidget.common.json.objectmodel.JsonArray;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.model.video.VideoClip;
import pl.lordator.fidget.player.model.video.VideoFormat;

public class VideoPackFormatsMapper extends JsonObjectMapper<List<VideoFormat>> {

    private final VideoClip videoClip;

    public VideoPackFormatsMapper(VideoClip videoClip, List<VideoFormat> object) {
        super(object);
        this.videoClip = videoClip;
    }

    public List<VideoFormat> map(JsonObject jsonObject) {
        // Example: with identifier "x" and {"x":{"a":[{..},{..}],"b":[{..}]}}, three formats are
        // appended, two of type "a" and one of type "b".
        if (jsonObject.containsKey(videoClip.getIdentifier())) {
            JsonObject clipObject = jsonObject.getJsonObject(videoClip.getIdentifier());
            for (int i = 0; i < clipObject.size(); i++) {
                String type = clipObject.getName(i);
                JsonArray array = clipObject.getJsonArray(type);
                for (int j = 0; j < array.size(); j++) {
                    JsonObject variantObject = array.getJsonObject(j);

                    VideoFormat videoFormat = new VideoFormat();
                    this.object.add(new VideoFormatMapper(videoFormat).map(variantObject));

                    // Setting the type after the add still reaches the listed item, because
                    // VideoFormatMapper.map returns the same videoFormat it was given.
                    videoFormat.setType(type);
                }
            }
        }
        return this.object;
    }

}
