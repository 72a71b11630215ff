package pl.lordator.fidget.player.interpreters.mappers.video;

import java.util.Map;

import pl.lordator.fidget.common.interpreters.mappers.JsonObjectMapper;
import pl.lordator.fidget.common.json.objectmodel.JsonObject;
import pl.lordator.fidget.player.enums.VideoClipType;
import pl.lordator.fidget.player.enums.VideoLogotypeType;
import pl.lordator.fidget.player.model.video.VideoClip;
import pl.lordator.fidget.player.model.video.VideoLogotype;
import pl.lordator.fidget.player.model.video.VideoPack;

public class VideoPackLicenseSourceMapper extends JsonObjectMapper<VideoPack>
{
	public VideoPackLicenseSourceMapper(final VideoPack video)
	{
		super(video);
	}

	@Override
	public VideoPack map(final JsonObject json)
	{
		this.object.setSourceUrl(this.stringOrNullForKey(json, "url"));
		this.object.setSourceImageUrl(this.stringOrNullForKey(json, "imageUrl"));
		this.object.setSourceText(this.stringOrNullForKey(json, "text"));
		this.object.setSourceCopyright(this.stringOrNullForKey(json, "copyright"));
		this.object.setSourceName(this.stringOrNullForKey(json, "name"));

		// getVideoPlayList() is dereferenced here, so this mapper has to run after VideoPackMapper
		// has set the playlist.
		Map<VideoClipType, VideoClip> clipsMap = this.object.getVideoPlayList().getVideoClips();
		final VideoLogotype logotype = new VideoLogotype(VideoLogotypeType.PROVIDER_LOGO);
		VideoLogotype videoLogotype = new VideoPackLicenseSourceLogotypeMapper(logotype).map(json.getJsonObject("providerLogo"));
		// The logo is stored only when the nested mapper returned one and a WIDEO clip exists;
		// otherwise it is dropped with no error.
		if (videoLogotype != null && clipsMap.get(VideoClipType.WIDEO) != null)
		{
			// The map key comes from the locally created logotype, so it is always PROVIDER_LOGO,
			// whatever object the nested mapper returned.
			clipsMap.get(VideoClipType.WIDEO).getLogotypes().put(logotype.getType(), videoLogotype);
		}
		return this.object;
	}
}
