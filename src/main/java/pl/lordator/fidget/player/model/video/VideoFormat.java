/*
 * One playable rendition of a clip: URL, type, DRM key, and video bitrate, audio bitrate and
 * vertical resolution, each paired with an adaptive flag. VideoPackMapper builds one list of these
 * per clip through VideoPackFormatsMapper, and every field is set by setters.
 */
package pl.lordator.fidget.player.model.video;

import pl.lordator.fidget.common.utils.FidgetUtils;

public class VideoFormat
{
	/**
	 * Each numeric value below has its own boolean adaptive flag, stored independently; nothing
	 * here keeps a value and its flag consistent.
	 */
	private boolean	videoBitrateModeIsAdaptive;
	private double	verticalResolution;
	private boolean	verticalResolutionModeIsAdaptive;
	private double	audioBitrate;
	private boolean	audioBitrateModeIsAdaptive;
	private double	videoBitrate;
	private String	type;
	private String	url;
	private String	drmKey;

	public double getVideoBitrate()
	{
		return this.videoBitrate;
	}

	public void setVideoBitrate(final double videoBitrate)
	{
		this.videoBitrate = videoBitrate;
	}

	public String getType()
	{
		return this.type;
	}

	public void setType(final String type)
	{
		this.type = type;
	}

	public String getDrmKey()
	{
		return this.drmKey;
	}

	public void setDrmKey(final String drmKey)
	{
		this.drmKey = drmKey;
	}

	/**
	 * The audio bitrate, its adaptive flag and the resolution adaptive flag have setters only, so
	 * they are written during mapping but not read back through this class.
	 */
	public void setAudioBitrateModeIsAdaptive(final boolean isAudioBitrateModeIsAdaptive)
	{
		this.audioBitrateModeIsAdaptive = isAudioBitrateModeIsAdaptive;
	}

	public boolean isVideoBitrateModeIsAdaptive()
	{
		return this.videoBitrateModeIsAdaptive;
	}

	public void setVideoBitrateModeIsAdaptive(final boolean isVideoBitrateModeIsAdaptive)
	{
		this.videoBitrateModeIsAdaptive = isVideoBitrateModeIsAdaptive;
	}

	public void setVerticalResolutionModeIsAdaptive(final boolean isVerticalResolutionModeIsAdaptive)
	{
		this.verticalResolutionModeIsAdaptive = isVerticalResolutionModeIsAdaptive;
	}

	public double getVerticalResolution()
	{
		return this.verticalResolution;
	}

	public void setVerticalResolution(final double verticalResolution)
	{
		this.verticalResolution = verticalResolution;
	}

	public void setAudioBitrate(final double audioBitrate)
	{
		this.audioBitrate = audioBitrate;
	}

	public String getUrl()
	{
		return this.url;
	}

	public void setUrl(final String url)
	{
		this.url = url;
	}

	@Override
	public String toString()
	{
		return FidgetUtils.toString(this);
	}
}
