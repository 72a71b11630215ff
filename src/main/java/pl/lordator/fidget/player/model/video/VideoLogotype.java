/*
 * Describes a logo overlay: position, image name, display duration, type and time. The
 * constructors chain, each adding one field to the previous one, so fields not passed stay null or
 * 0. The type has no setter, which keeps it stable while logotype maps use getType() as their key.
 */
package pl.lordator.fidget.player.model.video;

import pl.lordator.fidget.common.utils.FidgetUtils;
import pl.lordator.fidget.player.enums.VideoLogotypePosition;
import pl.lordator.fidget.player.enums.VideoLogotypeType;

public class VideoLogotype
{
	private VideoLogotypePosition	position;
	private String					imageName;
	private int						duration;
	private VideoLogotypeType		type;
	private int						time;

	/**
	 * The license source mapper uses this form, leaving position and image null and duration and
	 * time 0 until the nested mapper fills them.
	 */
	public VideoLogotype(final VideoLogotypeType type)
	{
		super();
		this.type = type;
	}

	public VideoLogotype(final VideoLogotypePosition position, final String imageName, final VideoLogotypeType type)
	{
		this(type);
		this.position = position;
		this.imageName = imageName;
	}

	public VideoLogotype(final VideoLogotypePosition position, final String imageName, final VideoLogotypeType type, final int duration)
	{
		this(position, imageName, type);
		this.duration = duration;
	}

	/**
	 * VideoPackMetaMapper uses this form for the final product-placement logo, with duration 0 and
	 * a time read from JSON.
	 */
	public VideoLogotype(final VideoLogotypePosition position, final String imageName, final VideoLogotypeType type, final int duration, final int time)
	{
		this(position, imageName, type, duration);
		this.time = time;
	}

	public VideoLogotypePosition getPosition()
	{
		return this.position;
	}

	public void setPosition(final VideoLogotypePosition position)
	{
		this.position = position;
	}

	public String getImageName()
	{
		return this.imageName;
	}

	public void setImageName(final String imageName)
	{
		this.imageName = imageName;
	}

	public int getDuration()
	{
		return this.duration;
	}

	public VideoLogotypeType getType()
	{
		return this.type;
	}

	public int getTime()
	{
		return this.time;
	}

	@Override
	public String toString()
	{
		return FidgetUtils.toString(this);
	}
}
