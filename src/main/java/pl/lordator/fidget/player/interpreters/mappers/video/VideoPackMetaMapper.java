/*
 * Copies the "meta" section onto a VideoPack: text fields, subtitle URL, length, ids, license and
 * certificate URLs, banner and post-roll flags, tags and cue points. When product placement is
 * flagged, it adds two logotypes to the WIDEO clip's logotype map. That map is created by
 * VideoPackMapper, so this mapper must run after the playlist and per-clip maps exist.
 */
package pl.lordator.fidget.player.interpreters.mappers.video;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.lordator.fidget.common.interpreters.mappers.JsonArrayToStringListMapper;
import pl.lordator.fidget.common.interpreters.mappers.JsonObjectMapper;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.enums.VideoClipType;
import pl.lordator.fidget.player.enums.VideoLogotypePosition;
import pl.lordator.fidget.player.enums.VideoLogotypeType;
import pl.lordator.fidget.player.model.video.VideoClip;
import pl.lordator.fidget.player.model.video.VideoCuePoint;
import pl.lordator.fidget.player.model.video.VideoLogotype;
import pl.lordator.fidget.player.model.video.VideoPack;

public class VideoPackMetaMapper extends JsonObjectMapper<VideoPack>
{
	public VideoPackMetaMapper(final VideoPack video)
	{
		super(video);
	}

	@Override
	public VideoPack map(final JsonObject json)
	{
		this.object.setDescription(this.stringOrNullForKey(json, "description"));
		this.object.setAddDate(this.stringOrNullForKey(json, "addDate"));
		this.object.setServiceId(this.stringOrNullForKey(json, "service"));

		// Only the first subtitle entry is used; any later entries are ignored, and subtitlesUrl
		// stays unset when none is found.
		JsonObject subtitleJsonObject = this.getFirstElementFromArray(json, "subtitles");
		if (subtitleJsonObject != null)
		{
			this.object.setSubtitlesUrl(this.stringOrNullForKey(subtitleJsonObject, "url"));
		}

		this.object.setTitle(this.stringOrNullForKey(json, "title"));
		this.object.setGemiusStreamGA(this.stringOrNullForKey(json, "gemiusStreamGA"));
		this.object.setUUID(this.stringOrNullForKey(json, "UUID"));
		this.object.setImageName(this.stringOrNullForKey(json, "image"));
		this.object.setLength(this.integerForKey(json, "length"));
		this.object.setOid(this.stringOrNullForKey(json, "OID"));
		// The integer id is stored as its decimal string, e.g. 1234 becomes "1234".
		this.object.setOidCkmMedia(Integer.toString(this.integerForKey(json, "OID_CKM_Media")));
		String licenseUrl = stringOrNullForKey(json, "licenseurl");
		// The fixed host prefix is prepended only when the key is present; without it the license
		// URL stays null.
		if (licenseUrl != null)
		{
			this.object.setLicenseUrl("http://drm.example" + licenseUrl);
		}

		this.object.setFairPlayCertUrl(this.stringOrNullForKey(json, "fairPlayCertURL"));
		this.object.setPostRoll(this.booleanOfIntegerForKey(json, "postRoll"));
		this.object.setNoBanner(this.booleanOfIntegerForKey(json, "nobanner"));
		this.object.setTags(new JsonArrayToStringListMapper(new ArrayList<String>()).map(json.getJsonArray("tags")));

		// Both placement logos sit at TOP_CENTER. The first has duration 4; the final one has
		// duration 0 and its time from "productPlacementFinal". The WIDEO clip must exist, because
		// get() returning null would make the call on it throw.
		if (this.booleanOfIntegerForKey(json, "productPlacement"))
		{
			VideoLogotype produckPlacementLogotype = new VideoLogotype(VideoLogotypePosition.TOP_CENTER, "a3b537e8330fc244c87397b092cec4b9.png", VideoLogotypeType.PRODUCT_PLACEMENT, 4);
			int productPlacementFinalLogotypeTime = json.getInt("productPlacementFinal");
			VideoLogotype produckPlacementFinalLogotype = new VideoLogotype(VideoLogotypePosition.TOP_CENTER, "c73efd9b8df9d1cb99c721b65ba6ab19.png", VideoLogotypeType.PRODUCT_PLACEMENT_FINAL, 0, productPlacementFinalLogotypeTime);
			Map<VideoLogotypeType, VideoLogotype> mapLogotypes = this.object.getVideoPlayList().getVideoClips().get(VideoClipType.WIDEO).getLogotypes();
			// Logotypes are keyed by type, so each put replaces any earlier logo of the same type.
			mapLogotypes.put(produckPlacementLogotype.getType(), produckPlacementLogotype);
			mapLogotypes.put(produckPlacementFinalLogotype.getType(), produckPlacementFinalLogotype);
		}

		// When "cuePoints" is absent, an empty list is stored rather than null, so getCuePoints()
		// is non-null after mapping.
		List<VideoCuePoint> cuePoints = new ArrayList<>();
		if (json.containsKey("cuePoints"))
		{
			this.object.setCuePoints(new VideoPackCuePointsMapper(cuePoints).map(json.getJsonArray("cuePoints")));
		}
		else
		{
			this.object.setCuePoints(cuePoints);
		}

		return this.object;
	}
}
