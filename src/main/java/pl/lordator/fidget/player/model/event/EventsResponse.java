/*
 * Events service response: adds a status flag, an events API UUID and a message to the inherited
 * account data. All fields are filled through setters after construction.
 */
package pl.lordator.fidget.player.model.event;

public class EventsResponse extends EventsAccountData
{
	private boolean	statusOk;
	private String	eventsApiUuid;
	private String	message;

	public EventsResponse()
	{
	}

	public void setStatusOk(final boolean isStatusOk)
	{
		this.statusOk = isStatusOk;
	}

	public String getEventsApiUuid()
	{
		return this.eventsApiUuid;
	}

	public void setEventsApiUuid(final String eventsApiUuid)
	{
		this.eventsApiUuid = eventsApiUuid;
	}

	public void setMessage(final String message)
	{
		this.message = message;
	}
}
