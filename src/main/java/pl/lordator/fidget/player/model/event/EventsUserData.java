package pl.lordator.fidget.player.model.event;

/**
 * User data of the events API: the account settings plus the user's identifiers. The etag is the
 * events API uuid.
 */
public class EventsUserData extends EventsAccountData
{
	private String	eaUuid;
	private String	kropkaUuid;
	private String	etag;

	public EventsUserData()
	{
	}

	public void setEaUuid(final String eaUuid)
	{
		this.eaUuid = eaUuid;
	}

	public void setKropkaUuid(final String kropkaUuid)
	{
		this.kropkaUuid = kropkaUuid;
	}

	public String getEtag()
	{
		return this.etag;
	}

	public void setEtag(final String etag)
	{
		this.etag = etag;
	}
}
