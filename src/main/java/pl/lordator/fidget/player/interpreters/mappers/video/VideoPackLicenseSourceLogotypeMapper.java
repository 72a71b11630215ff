/*
 * Maps a logotype entry of the license source onto a VideoLogotype and returns it, or returns null
 * when the entry cannot be used. Callers must use the return value. A missing or empty imageUrl
 * gives null before anything is set, but a position that is not a JsonObject gives null after the
 * image name has already been written.
 */
package pl.lordator.fidget.player.interpreters.mappers.video;

import pl.lordator.fidget.common.interpreters.mappers.JsonObjectMapper;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.enums.VideoLogotypePosition;
import pl.lordator.fidget.player.model.video.VideoLogotype;

public class VideoPackLicenseSourceLogotypeMapper extends JsonObjectMapper<VideoLogotype> {

    public VideoPackLicenseSourceLogotypeMapper(VideoLogotype object) {
        super(object);
    }

    /**
     * The result is 1 only when the stored integer is exactly 1, and any other value becomes 0. So
     * top 1 and left 5 pass (1, 0) to VideoLogotypePosition.valueOf.
     */
    private static int positionValue(JsonObject jsonObject, String key) {
        int posVal = 0;
        int val = integerForKey(jsonObject, key);
        if (val == 1) {
            posVal = 1;
        }
        return posVal;
    }

    public VideoLogotype map(JsonObject jsonObject) {
        String imageName = stringOrNullForKey(jsonObject, "imageUrl");
        if (imageName == null || imageName.isEmpty()) {
            return null;
        }

        object.setImageName(imageName);

        Object position = jsonObject.getOrNull("position");
        if (!(position instanceof JsonObject)) {
            return null;
        }

        JsonObject positionObject = (JsonObject) position;
        object.setPosition((VideoLogotypePosition.valueOf(positionValue(positionObject, "top"), positionValue(positionObject, "left"))));

        return object;
    }

}
