package com.gemius.sdk.audience;

import android.content.Context;

import com.gemius.sdk.audience.internal.AudienceEventManager;

/**
 * This Event is a basis for sending content audience data for ContentAudience service. <br />
 * Please see {@link BaseEvent} class documentation for configuration options.
 */
public class AudienceEvent extends BaseEvent {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates new Audience event. 
	 * @param context - context stored as the application context
	 */
	public AudienceEvent(Context context) {
		super(context);
	}

	/**
	 * Sends the AudienceEvent to queue.
	 * 
	 * @throws IllegalArgumentException
	 *           If a value of some property is incorrect.<br />
	 *           Possible reasons: <br />
	 *           - hitCollectorHost is not set<br />
	 *           - scriptIdentifier is empty
	 */
	@Override
	public void sendEvent() {
		// Validation runs first, so an invalid event throws before anything is queued or stored.
		super.sendEvent();
		AudienceEventManager.getSingleton().addEventToQueue(this);
	}

	@Override
	protected BaseConfig getConfig() {
		// Called from the BaseEvent constructor, before this class's own fields are set, so it
		// must not depend on instance state.
		return AudienceConfig.getSingleton();
	}
}
