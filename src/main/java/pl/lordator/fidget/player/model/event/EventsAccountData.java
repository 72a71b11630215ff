/*
 * Mutable holder for events account settings: a post interval and a list of blocked entries, both
 * set through setters after the empty constructor. toString delegates to FidgetUtils.
 */
package pl.lordator.fidget.player.model.event;

import java.util.List;

import pl.lordator.fidget.common.helperClasses.FidgetObject;
import pl.lordator.fidget.common.utils.FidgetUtils;

public class EventsAccountData extends FidgetObject
{
	private long		postInterval;
	private List<String>	blockedAc;

	public EventsAccountData()
	{
	}

	public long getPostInterval()
	{
		return this.postInterval;
	}

	public void setPostInterval(final long postInterval)
	{
		this.postInterval = postInterval;
	}

	public List<String> getBlockedAc()
	{
		return this.blockedAc;
	}

	public void setBlockedAc(final List<String> blockedAc)
	{
		// The list is stored by reference, not copied, so changes made by the caller show through
		// the getter.
		this.blockedAc = blockedAc;
	}

	@Override
	public String toString()
	{
		return FidgetUtils.toString(this);
	}
}
