/*
 * Fills a VideoPack from a JSON object in a fixed order: the playlist first, then an empty
 * logotype map and the formats list for each clip, then the license, meta and config sections. The
 * order matters because later mappers, such as the meta mapper, read the playlist and put
 * logotypes into the per-clip maps created in the loop.
 */
package pl.lordator.fidget.player.interpreters.mappers.video;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import pl.lordator.fidget.common.interpreters.mappers.JsonObjectMapper;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.container.VideoPlayList;
import pl.lordator.fidget.player.model.video.VideoClip;
import pl.lordator.fidget.player.model.video.VideoPack;

public class VideoPackMapper extends JsonObjectMapper<VideoPack>
{
	public VideoPackMapper(final VideoPack videoPack)
	{
		super(videoPack);
	}

	@Override
	public VideoPack map(final JsonObject json)
	{
		// clips map
		VideoPlayList videoPlayList = new VideoPlayList();
		// A LinkedHashMap keeps clips in playlist order; clips are keyed by type, so one entry per
		// type survives.
		videoPlayList.setVideoClips(new LinkedHashMap<>());
		this.object.setVideoPlayList(new VideoPlayListMapper(videoPlayList).map(json.getJsonArray("playlist")));

		//logotypes
		for (VideoClip clip : this.object.getVideoPlayList().getVideoClips().values())
		{
			clip.setLogotypes(new LinkedHashMap<>());
			// The same "formats" object is mapped for every clip, each time into a fresh list.
			clip.setVideoFormats(new VideoPackFormatsMapper(clip, new ArrayList<>()).map(json.getJsonObject("formats")));
		}

		new VideoPackLicenseMapper(this.object).map(json.getJsonObject("license"));
		new VideoPackMetaMapper(this.object).map(json.getJsonObject("meta"));
		new VideoPackConfigMapper(this.object).map(json.getJsonObject("config"));
		return this.object;
	}
}
