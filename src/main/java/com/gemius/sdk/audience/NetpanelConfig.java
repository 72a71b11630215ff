package com.gemius.sdk.audience;

/**
 * Singleton Config that stores configuration data for sending Netpanel events. The singleton instance is automatically created on first use.
 */
public class NetpanelConfig extends BaseConfig {

	/**
	 * Created when the class loads, so getSingleton() needs no locking.
	 */
	private final static NetpanelConfig instance = new NetpanelConfig();

	private String netPanelUID;

	private NetpanelConfig() {
		// Ten times the AudienceConfig buffer size of 1000; the timeout is the same 604800 s (7
		// days).
		bufferSize = 10000;
		bufferingTimeout = 604800; // 7 days
	}

	/**
	 * Gets the singleton instance of this config.
	 */
	public static NetpanelConfig getSingleton() {
		return instance;
	}

	/**
	 * Get Netpanel user identifier.
	 * @return net panel identifier of the user or null (if none was set)
	 */
	public String getNetPanelUID() {
		return netPanelUID;
	}
}
