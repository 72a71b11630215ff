package com.gemius.sdk.audience;

import com.gemius.sdk.audience.internal.NetpanelTrackerService;

/**
 * This Event is a basis for sending sonar Audience data for NetPanelTracker service. <br />
 * Please see {@link BaseEvent} and {@link NetpanelConfig} classes documentation for information about configuration options.
 */
public class NetpanelEvent extends BaseEvent {

	private static final long serialVersionUID = 1L;

	private String customUserAgent;
	private String pageUrl;
	private String referrer;

	@Override
	protected BaseConfig getConfig() {
		// Called from the BaseEvent constructor, which copies this config's host and script
		// identifier.
		return NetpanelConfig.getSingleton();
	}

	/**
	 * Gets custom user agent to be sent along this event.
	 * @return custom UA
	 */
	public String getCustomUserAgent() {
		return customUserAgent;
	}

	/**
	 * Gets page URL set for this event.
	 * @return current page URL
	 */
	public String getPageUrl() {
		return pageUrl;
	}

	/**
	 * Gets referrer URL set for this event.
	 * @return referrer URL
	 */
	public String getReferrer() {
		return referrer;
	}

	/**
	 * Schedule sonar event for sending.
	 * @throws IllegalArgumentException
	 *           If some property is incorrect.<br />
	 *           Possible reasons: <br />
	 *           - hitCollectorHost is not set<br />
	 *           - scriptIdentifier is empty<br />
	 */
	@Override
	public void sendEvent() {
		super.sendEvent();
		// Queued only after validation passes.
		NetpanelTrackerService.getSingleton().addEventToQueue(this);
	}

	protected NetpanelEvent() {
		// No context is passed, so AppContext.set receives null; host and identifier still come
		// from NetpanelConfig.
		super(null);
	}
}
