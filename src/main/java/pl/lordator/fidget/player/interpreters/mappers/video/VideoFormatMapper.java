/*
 * Maps one format variant JSON object onto a VideoFormat. Audio bitrate, video bitrate and
 * vertical resolution arrive as strings and are parsed with doubleOfStringForKey, and the url and
 * drm_key strings are copied. Each of the three *_mode keys is reduced to an adaptive flag.
 */
package pl.lordator.fidget.player.interpreters.mappers.video;

import pl.lordator.fidget.common.interpreters.mappers.JsonObjectMapper;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.model.video.VideoFormat;

public class VideoFormatMapper extends JsonObjectMapper<VideoFormat> {

    public VideoFormatMapper(VideoFormat object) {
        super(object);
    }

    /**
     * A mode counts as adaptive when it is present and not exactly "constant". For example,
     * "variable" gives true, while "constant" or a missing key gives false.
     */
    private static boolean isAdaptiveOfStringForKey(JsonObject jsonObject, String key) {
        String str = stringOrNullForKey(jsonObject, key);
        return str != null && !str.equals("constant");
    }

    public VideoFormat map(JsonObject jsonObject) {
        object.setAudioBitrate(doubleOfStringForKey(jsonObject, "audio_bitrate"));
        object.setVideoBitrate(doubleOfStringForKey(jsonObject, "video_bitrate"));
        object.setVerticalResolution(doubleOfStringForKey(jsonObject, "vertical_resolution"));
        object.setUrl(stringOrNullForKey(jsonObject, "url"));
        object.setDrmKey(stringOrNullForKey(jsonObject, "drm_key"));
        object.setAudioBitrateModeIsAdaptive(isAdaptiveOfStringForKey(jsonObject, "audio_bitrate_mode"));
        object.setVideoBitrateModeIsAdaptive(isAdaptiveOfStringForKey(jsonObject, "video_bitrate_mode"));
        object.setVerticalResolutionModeIsAdaptive(isAdaptiveOfStringForKey(jsonObject, "vertical_resolution_mode"));
        return object;
    }

}
