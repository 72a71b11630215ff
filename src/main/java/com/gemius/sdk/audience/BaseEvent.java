package com.gemius.sdk.audience;

import android.content.Context;
import android.webkit.URLUtil;

import com.gemius.sdk.internal.utils.AppContext;
import com.gemius.sdk.internal.utils.SDKLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * This abstract class is a common basis for all types of AudienceEvents that send audience hits. <br />
 * The type of event can be set with setEventType method. <br />
 * 
 * For sending Audience data, we provide two implementations of Base Event:
 * <ul>
 * <li>  AudienceEvent - for sending content data and </li>
 * <li>  NetpanelEvent - for sending sonar data </li>
 * </ul>
 */
public abstract class BaseEvent implements Serializable, Cloneable {

	/**
	 * Type of the event.
	 */
	public enum EventType {
		/** Full pageview. */
		FULL_PAGEVIEW,
		/** Partial pageview. */
		PARTIAL_PAGEVIEW,
		/** Sent in case of sonar event. */
		SONAR,
		/** Sent in case of action event. */
		ACTION,
		/**
		 * Sent in case of stream event.
		 */
		STREAM,
		/**
		 * Sent in case of data event.
		 */
		DATA
	}

	private static final long serialVersionUID = 1L;
	
	protected EventType eventType;
	protected String scriptIdentifier;
	protected String hitCollectorHost;
	protected Map<String, String> extraParameters;
	
	/**
	 * Builds Event object initialized with hitCollectorHost and scriptIdentifier from the config.
	 * @see BaseEvent  
	 */
	protected BaseEvent(Context context) {
		// FULL_PAGEVIEW is sent immediately even in buffered mode unless the type is changed.
		this.eventType = EventType.FULL_PAGEVIEW;
		
		AppContext.set(context);
		// Host and identifier are copied once; later config changes do not affect this event.
		hitCollectorHost = getConfig().getHitCollectorHost();
		scriptIdentifier = getConfig().getScriptIdentifier();
	}
	
	/**
	 * Called from the constructor, before subclass fields are initialized, so implementations must
	 * only return a static config.
	 */
	abstract protected BaseConfig getConfig();
	
	/**
	 * Add extra event parameter to be sent with this event.
	 * @param key - key of new parameter
	 * @param value - value of the parameter
	 */
	public void addExtraParameter(String key, String value) {
		// The map is created lazily, so getExtraParameters() returns null until a parameter is
		// added or set. A duplicate key replaces the earlier value.
		if (extraParameters == null) {
			extraParameters = new HashMap<String, String>();
		}
		extraParameters.put(key, value);
	}

	/** Check whether set properties are correct. */
	protected void validate() {
		if (!URLUtil.isNetworkUrl(hitCollectorHost)) {
			SDKLog.e("Invalid hit collector host: " + hitCollectorHost);
			throw new IllegalArgumentException("Invalid emitter host: " + hitCollectorHost);
		}
		// Both null and "" are rejected.
		if (!(scriptIdentifier != null && scriptIdentifier.length() > 0)) {
			throw new IllegalArgumentException("ScriptIdentifier cannot be nil or empty.");
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies fields shallowly; the parameter map is copied so the clone's
		// parameters change independently. A null map stays null.
		BaseEvent ev = (BaseEvent) super.clone();
		HashMap<String, String> newProperties = null;
		
		if (extraParameters != null) {
			newProperties = new HashMap<String, String>();
			newProperties.putAll(extraParameters);
		}
		ev.setExtraParameters(newProperties);
		
		return ev;
	}
	
	/**
	 * Gets value of the EventType property.
	 * @return this event type
	 */
	public EventType getEventType() {
		return eventType;
	}
	
	/**
	 * Get extra parameters that are attached to this event.
	 * @return extra parameters that are attached to this event
	 * @see BaseEvent#setExtraParameters(Map)
	 */
	public Map<String, String> getExtraParameters() {
		return extraParameters;
	}

	/**
	 * Gets hitCollectorHost for this event. The value defaults to value set in the config.
	 * @return host name of an emitter used for this event, or null if it wasn't set in config
	 * @see #setHitCollectorHost(String)
	 */
	public String getHitCollectorHost() {
		return hitCollectorHost;
	}
	
	/**
	 * Gets the scriptIdentifier for this event. The value defaults to value set in config.
	 * @return scriptIdentifier set for this event
	 * @see #setScriptIdentifier(String)
	 */
	public String getScriptIdentifier() {
		return scriptIdentifier;
	}
	
	/**
	 * Validates the event before sending.
	 * @throws IllegalArgumentException
	 *           If a value of some property is incorrect.<br />
	 *           Possible reasons: <br />
	 *           - hitCollectorHost is not set<br />
	 *           - scriptIdentifier is empty
	 */
	public void sendEvent() {
		// Subclasses call this before queuing, so a failing check stops the send.
		validate();
	}

	/**
	 * Optional. Sets type of the event.
	 * 
	 * @param eventType
	 *          Type of the event.
	 * @see EventType
	 */
	public void setEventType(EventType eventType) {
		this.eventType = eventType;
	}

	/**
	 * Set extra event parameters to be sent with this event.
	 * @param extraParameters
	 *          Set of additional data.
	 */
	public void setExtraParameters(Map<String, String> extraParameters) {
		// The map is kept by reference, so later changes by the caller show up in this event.
		this.extraParameters = extraParameters;
	}

	/**
	 * Sets hitCollectorHost for this Event only. The value defaults to value set in appropriate config.
	 * @param hitCollectorHost host name of an emitter. May be provided with or without protocol.
	 * If the protocol will not be given, "http://" will be added automatically to provided value.
	 * @throws IllegalArgumentException
	 *          Thrown if given host is invalid.
	 * @see #getHitCollectorHost()
	 */
	public void setHitCollectorHost(String hitCollectorHost) {
		String hostWithProtocol = hitCollectorHost;
		if (!hitCollectorHost.startsWith("http://") && !hitCollectorHost.startsWith("https://"))
			hostWithProtocol = "http://" + hitCollectorHost;
		
		if (URLUtil.isNetworkUrl(hostWithProtocol)) {
			this.hitCollectorHost = hostWithProtocol;
		} else {
			SDKLog.e("Invalid hit collector host: " + hitCollectorHost);
			throw new IllegalArgumentException("Invalid emitter host: " + hitCollectorHost);
		}
	}
	
	/**
	 * Sets scriptIdentifier for this Event only. The value defaults to value set in config.
	 * @param scriptIdentifier
	 * @see #getScriptIdentifier()
	 */
	public void setScriptIdentifier(String scriptIdentifier) {
		// Not validated until sendEvent().
		this.scriptIdentifier = scriptIdentifier;
	}
}
