package com.gemius.sdk.audience;

import android.webkit.URLUtil;

import com.gemius.sdk.internal.utils.SDKLog;

import java.util.Map;

/**
 * Common configuration data for sending audience events.
 */
public abstract class BaseConfig {
	
	protected Map<String, String> extraParameters;
	protected String hitCollectorHost;
	protected String scriptIdentifier;
	protected int bufferSize;
	protected int bufferingTimeout;
	
	/**
	 * Gets current buffer size.
	 * @return current buffer size
	 */
	public int getBufferSize() {
		return this.bufferSize;
	}
	
	/**
	 * Gets current buffering timeout in seconds.
	 * @return current buffering timeout in seconds
	 */
	public int getBufferingTimeout() {
	  return this.bufferingTimeout;
	}
	
	/**
	 * Gets extra parameters set in this config.
	 * @return extra parameters or null if none were set
	 */
	public Map<String, String> getExtraParameters() {
	  return this.extraParameters;
	}

	
	/**
	 * Gets host name used to identify tracker emitter.
	 * @return host name of an emitter
	 * @see #setHitCollectorHost(String)
	 */
	public String getHitCollectorHost() {
		return this.hitCollectorHost;
	}
	
	/**
	 * Gets the scriptIdentifier set in config.
	 * @return scriptIdentifier set in configuration or null if it wasn't set
	 * @see #setScriptIdentifier(String)
	 */
	public String getScriptIdentifier() {
		return this.scriptIdentifier;
	}
	
	/**
	 * Sets host name used to identify the tracker emitter
	 * @param hitCollectorHost - host name of an emitter. May be provided with or without protocol.
	 * If the protocol will not be given, "http://" will be added automatically to provided value.
	 * @throws IllegalArgumentException
	 *          Thrown if given host is invalid.
	 */
	public void setHitCollectorHost(String hitCollectorHost) {
		String hostWithProtocol = hitCollectorHost;
		if (!hitCollectorHost.startsWith("http://") && !hitCollectorHost.startsWith("https://"))
			hostWithProtocol = "http://" + hitCollectorHost;
		
		if (URLUtil.isNetworkUrl(hostWithProtocol)) {
			// The prefixed form is stored, so the getter can return a value that differs from the
			// argument.
			this.hitCollectorHost = hostWithProtocol;
		} else {
			String reason = "Invalid emitter host: " + hitCollectorHost;
			SDKLog.e(reason);
			throw new IllegalArgumentException(reason);
		}
	}
	
	/**
	 * Sets a script identifier.
	 * @param scriptIdentifier script identifier from the audience counter.
	 */
	public void setScriptIdentifier(String scriptIdentifier) {
		// Not validated here; a null or empty identifier is rejected only when an event is sent.
		this.scriptIdentifier = scriptIdentifier;
	}
}
