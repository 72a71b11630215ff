package pl.lordator.fidget.player.model.video;

import pl.lordator.fidget.common.utils.FidgetUtils;

/**
 * Cue point with a string type and a time in seconds. The time is a double, so fractional seconds
 * such as 12.5 are kept.
 */
public class VideoCuePoint
{
	private String	type;
	private double	timeInSeconds;

	public void setType(final String type)
	{
		this.type = type;
	}

	public double getTime()
	{
		return this.timeInSeconds;
	}

	public void setTime(final double timeInSeconds)
	{
		this.timeInSeconds = timeInSeconds;
	}

	@Override
	public String toString()
	{
		return FidgetUtils.toString(this);
	}
}
