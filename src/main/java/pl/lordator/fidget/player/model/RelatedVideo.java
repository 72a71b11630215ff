/*
 * Mutable holder for one related item's publication id, title and image id, each null until set.
 */
package pl.lordator.fidget.player.model;

import pl.lordator.fidget.common.utils.FidgetUtils;

/**
 * One related publication. The image is an OCDN image id. Equality is identity.
 */
public class RelatedVideo
{
	private String	publicationId;
	private String	title;
	/**
	 * Stores the id as given; no URL or format is built here.
	 */
	private String	image;

	public String getPublicationId()
	{
		return this.publicationId;
	}

	public void setPublicationId(final String publicationId)
	{
		this.publicationId = publicationId;
	}

	public String getTitle()
	{
		return this.title;
	}

	public void setTitle(final String title)
	{
		this.title = title;
	}

	public String getImage()
	{
		return this.image;
	}

	public void setImage(final String image)
	{
		this.image = image;
	}

	@Override
	public String toString()
	{
		// The text form is left to FidgetUtils.toString; no field is read here.
		return FidgetUtils.toString(this);
	}
}
