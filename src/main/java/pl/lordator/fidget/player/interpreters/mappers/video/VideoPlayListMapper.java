/*
 * Maps each JSON object in a playlist array to a VideoClip and stores it in the playlist's clip
 * map, keyed by the clip's type.
 */
package pl.lordator.fidget.player.interpreters.mappers.video;

import pl.lordator.fidget.common.interpreters.mappers.JsonArrayWithJsonObjectsMapper;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.container.VideoPlayList;
import pl.lordator.fidget.player.model.video.VideoClip;

public class VideoPlayListMapper extends JsonArrayWithJsonObjectsMapper<VideoPlayList>
{
	public VideoPlayListMapper(final VideoPlayList videoPlayList)
	{
		super(videoPlayList);
	}

	@Override
	protected void mapEntry(final JsonObject json)
	{
		VideoClip videoClip = new VideoClip();
		new VideoClipMapper(videoClip).map(json);
		// The clip map must already be set, as VideoPackMapper does. A later clip of the same type
		// replaces the earlier one but keeps its slot in a LinkedHashMap.
		this.object.getVideoClips().put(videoClip.getType(), videoClip);
	}
}
