/*
 * Mutable aggregate that the video mapper chain fills step by step. VideoPackMapper sets the
 * playlist, the license source mapper sets the source fields, and the meta mapper sets text, URLs,
 * tags and cue points. Fields stay null or false until their mapper runs. The playlist's clip
 * objects are shared: mappers reach them through getVideoPlayList() and add logotypes to them in
 * place.
 */
package pl.lordator.fidget.player.model.video;

import java.util.List;

import pl.lordator.fidget.common.helperClasses.FidgetObject;
import pl.lordator.fidget.common.utils.FidgetUtils;
import pl.lordator.fidget.player.container.VideoPlayList;
import pl.lordator.fidget.player.enums.VideoRating;

/**
 * Video metadata, playlist and cue points for the player.
 *
 */
public class VideoPack extends FidgetObject
{
	/**
	 * Stored by reference as produced by JsonArrayToStringListMapper.
	 */
	private List<String>			tags;
	/**
	 * Null until VideoPackMapper sets it; the meta and license source mappers dereference it, so
	 * they must run afterwards.
	 */
	private VideoPlayList			videoPlayList;
	/**
	 * The meta mapper always sets a list here, empty when the JSON has no "cuePoints".
	 */
	private List<VideoCuePoint>		cuePoints;
	private String					description;
	private String					addDate;
	private String					serviceId;
	private boolean					noBanner;
	private boolean					postRoll;
	private String					sourceName;
	/**
	 * Taken from the first entry of the "subtitles" array; stays null when no entry is found.
	 */
	private String					subtitlesUrl;
	private String					gemiusStreamGA;
	private String					title;
	private String					fairPlayCertUrl;
	private VideoRating				rating;
	/**
	 * Holds the fixed host prefix plus the JSON value; null when "licenseurl" is missing.
	 */
	private String					licenseUrl;
	private String					sourceUrl;
	private String					imageName;
	private String					sourceImageUrl;
	/**
	 * Boxed, but setLength takes an int, so it is null only before the meta mapper calls the
	 * setter.
	 */
	private Integer					length;
	private String					sourceText;
	private String					sourceCopyright;
	private String					UUID;
	private String					namespaceDocOwner;
	private String					oid;
	/**
	 * Decimal string form of the integer "OID_CKM_Media" value.
	 */
	private String					oidCkmMedia;

	/**
	 * The geoIP, adult and mobile flags and the rating are not set by the meta or license source
	 * mappers, so they keep their defaults unless set elsewhere.
	 */
	private boolean					geoIP;
	private boolean					adult;

	private boolean					allowedOnMobileDevices;

	public void setOid(final String oid)
	{
		this.oid = oid;
	}
	public void setOidCkmMedia(final String oidCkmMedia)
	{
		this.oidCkmMedia = oidCkmMedia;
	}
	public boolean getAllowedOnMobileDevices()
	{
		return this.allowedOnMobileDevices;
	}

	public void setAllowedOnMobileDevices(final boolean allowedOnMobileDevices)
	{
		this.allowedOnMobileDevices = allowedOnMobileDevices;
	}

	public String getOid()
	{
		return this.oid;
	}
	public String getOidCkmMedia()
	{
		return this.oidCkmMedia;
	}
	public String getNamespaceDocOwner()
	{
		return this.namespaceDocOwner;
	}

	public void setNamespaceDocOwner(final String customOid)
	{
		this.namespaceDocOwner = customOid;
	}

	public void setDescription(final String description)
	{
		this.description = description;
	}

	public void setAddDate(final String addDate)
	{
		this.addDate = addDate;
	}

	public String getAddDate()
	{
		return this.addDate;
	}

	public List<String> getTags()
	{
		return this.tags;
	}

	public void setTags(final List<String> tags)
	{
		this.tags = tags;
	}

	public String getServiceId()
	{
		return this.serviceId;
	}

	public void setServiceId(final String serviceId)
	{
		this.serviceId = serviceId;
	}

	public String getSubtitlesUrl()
	{
		return this.subtitlesUrl;
	}

	public void setSubtitlesUrl(final String subtitlesUrl)
	{
		this.subtitlesUrl = subtitlesUrl;
	}

	public String getTitle()
	{
		return this.title;
	}

	public void setTitle(final String title)
	{
		this.title = title;
	}

	public void setGemiusStreamGA(final String gemiusStreamGA)
	{
		this.gemiusStreamGA = gemiusStreamGA;
	}

	public String getUUID()
	{
		return this.UUID;
	}

	public void setUUID(final String uuid)
	{
		this.UUID = uuid;
	}

	public void setNoBanner(final boolean isNoBanner)
	{
		this.noBanner = isNoBanner;
	}

	/**
	 * The int argument is autoboxed into the Integer field.
	 */
	public void setLength(final int length)
	{
		this.length = length;
	}

	public void setImageName(final String imageName)
	{
		this.imageName = imageName;
	}

	public void setPostRoll(final boolean isPostRoll)
	{
		this.postRoll = isPostRoll;
	}

	public String getLicenseUrl()
	{
		return this.licenseUrl;
	}

	public void setLicenseUrl(final String licenseUrl)
	{
		this.licenseUrl = licenseUrl;
	}

	public void setFairPlayCertUrl(final String fairPlayCertUrl)
	{
		this.fairPlayCertUrl = fairPlayCertUrl;
	}

	public void setSourceUrl(final String sourceUrl)
	{
		this.sourceUrl = sourceUrl;
	}

	public void setSourceImageUrl(final String sourceImageUrl)
	{
		this.sourceImageUrl = sourceImageUrl;
	}

	public void setSourceText(final String sourceText)
	{
		this.sourceText = sourceText;
	}

	public void setSourceCopyright(final String sourceCopyright)
	{
		this.sourceCopyright = sourceCopyright;
	}

	public String getSourceName()
	{
		return this.sourceName;
	}

	public void setSourceName(final String sourceName)
	{
		this.sourceName = sourceName;
	}

	public boolean isGeoIP()
	{
		return this.geoIP;
	}

	public void setGeoIP(final boolean isGeoIP)
	{
		this.geoIP = isGeoIP;
	}

	public boolean isAdult()
	{
		return this.adult;
	}

	public void setAdult(final boolean isAdult)
	{
		this.adult = isAdult;
	}

	public VideoRating getRating()
	{
		return this.rating;
	}

	public void setRating(final VideoRating rating)
	{
		this.rating = rating;
	}

	public VideoPlayList getVideoPlayList()
	{
		return this.videoPlayList;
	}

	/**
	 * Replacing the playlist drops any logotypes already attached to the clips of the previous
	 * one, because they live on those clip objects.
	 */
	public void setVideoPlayList(final VideoPlayList videoPlayList)
	{
		this.videoPlayList = videoPlayList;
	}

	public List<VideoCuePoint> getCuePoints()
	{
		return this.cuePoints;
	}

	/**
	 * Stored by reference; the meta mapper passes either the cue-point mapper's result or a fresh
	 * empty list.
	 */
	public void setCuePoints(final List<VideoCuePoint> cuePoints)
	{
		this.cuePoints = cuePoints;
	}

	@Override
	public String toString()
	{
		return FidgetUtils.toString(this);
	}
}
