/*
 * Applies the license part of a video pack JSON to a VideoPack. map derives the mobile flag from
 * allowedDevices and passes the "source" sub-object to VideoPackLicenseSourceMapper. It then
 * applies the rating to the play list's WIDEO clip and turns geoIP and adult into booleans.
 * addRatingToClip stores the rating on the pack first, then, when a clip and an image name exist,
 * adds a rating icon that avoids the provider logo's corner.
 */
package pl.lordator.fidget.player.interpreters.mappers.video;

import java.util.ArrayList;
import java.util.List;

import pl.lordator.fidget.common.interpreters.mappers.JsonArrayToStringListMapper;
import pl.lordator.fidget.common.interpreters.mappers.JsonObjectMapper;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.enums.VideoClipType;
import pl.lordator.fidget.player.enums.VideoLogotypePosition;
import pl.lordator.fidget.player.enums.VideoLogotypeType;
import pl.lordator.fidget.player.enums.VideoRating;
import pl.lordator.fidget.player.model.video.VideoClip;
import pl.lordator.fidget.player.model.video.VideoLogotype;
import pl.lordator.fidget.player.model.video.VideoPack;

public class VideoPackLicenseMapper extends JsonObjectMapper<VideoPack> {

    public VideoPackLicenseMapper(VideoPack object) {
        super(object);
    }

    private void addRatingToClip(VideoClip clip, String ratingStr) {
        // The JSON value is upper-cased before VideoRating.valueOf, so its letter case does not
        // matter.
        VideoRating videoRating = VideoRating.valueOf(ratingStr.toUpperCase());

        object.setRating(videoRating);

        // The pack keeps its rating even when no icon is added. Without a WIDEO clip or an image
        // name for the rating, the method stops here.
        if (clip == null || videoRating == null || videoRating.imageName() == null) {
            return;
        }

        VideoLogotypePosition logotypePosition = VideoLogotypePosition.TOP_LEFT;

        // Move the rating icon aside when the provider logo already occupies the top-left corner
        VideoLogotype providerLogotype = clip.getLogotypes().get(VideoLogotypeType.PROVIDER_LOGO);
        if (providerLogotype != null && providerLogotype.getPosition().equals(logotypePosition)) {
            logotypePosition = VideoLogotypePosition.TOP_RIGHT;
        }

        VideoLogotype ratingLogotype = new VideoLogotype(logotypePosition, videoRating.imageName(), VideoLogotypeType.RATING_ICON);
        // The icon is stored under its own RATING_ICON type, next to the provider logo rather than
        // in place of it.
        clip.getLogotypes().put(ratingLogotype.getType(), ratingLogotype);
    }

    public VideoPack map(JsonObject jsonObject) {
        List<String> allowedDevices = new JsonArrayToStringListMapper(new ArrayList<>()).map(jsonObject.getJsonArray("allowedDevices"));
        // Either device name enables mobile playback: ["mobile"] or ["mobile_DRM"] gives true,
        // while ["web"] alone gives false.
        boolean dashCompatible = allowedDevices.contains("mobile");
        boolean dashDrmProtectedCompatible = allowedDevices.contains("mobile_DRM");
        object.setAllowedOnMobileDevices(dashCompatible || dashDrmProtectedCompatible);

        new VideoPackLicenseSourceMapper(object).map(jsonObject.getJsonObject("source"));

        // A missing rating falls back to the string form of RATING_ALL, which then goes through
        // the same upper-casing lookup.
        addRatingToClip(object.getVideoPlayList().getVideoClips().get(VideoClipType.WIDEO), jsonObject.getStringOrDefault("rating", VideoRating.RATING_ALL.toString()));

        // Only the value 1 sets either flag; 0, a missing key or any other number such as 2 gives
        // false.
        object.setGeoIP(jsonObject.getIntOrDefault("geoIP", 0) == 1);
        object.setAdult(jsonObject.getIntOrDefault("adult", 0) == 1);

        return object;
    }

}
