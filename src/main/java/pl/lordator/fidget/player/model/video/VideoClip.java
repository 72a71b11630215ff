package pl.lordator.fidget.player.model.video;

import java.util.List;
import java.util.Map;

import pl.lordator.fidget.common.utils.FidgetUtils;
import pl.lordator.fidget.player.enums.VideoClipType;
import pl.lordator.fidget.player.enums.VideoLogotypeType;

/**
 * One playlist entry. The identifier is the entry's "format" name and the key of its formats; the
 * length is in seconds. The logotype map is returned as stored, so mappers add to it.
 */
public class VideoClip
{
	private String								identifier;
	private VideoClipType						type;
	private int									length;
	private Map<VideoLogotypeType, VideoLogotype>	logotypes;
	private List<VideoFormat>					videoFormats;

	public String getIdentifier()
	{
		return this.identifier;
	}

	public void setIdentifier(final String identifier)
	{
		this.identifier = identifier;
	}

	public VideoClipType getType()
	{
		return this.type;
	}

	public void setType(final VideoClipType type)
	{
		this.type = type;
	}

	public int getLength()
	{
		return this.length;
	}

	public void setLength(final int length)
	{
		this.length = length;
	}

	public Map<VideoLogotypeType, VideoLogotype> getLogotypes()
	{
		return this.logotypes;
	}

	public void setLogotypes(final Map<VideoLogotypeType, VideoLogotype> logotypes)
	{
		this.logotypes = logotypes;
	}

	public List<VideoFormat> getVideoFormats()
	{
		return this.videoFormats;
	}

	public void setVideoFormats(final List<VideoFormat> videoFormats)
	{
		this.videoFormats = videoFormats;
	}

	@Override
	public String toString()
	{
		return FidgetUtils.toString(this);
	}
}
