package com.gemius.sdk.audience;

/**
 * Singleton Config that stores all configuration data for sending audience events. The singleton instance is automatically created on first use.
 */
public class AudienceConfig extends BaseConfig {

	/**
	 * Created when the class loads, so getSingleton() needs no locking.
	 */
	private final static AudienceConfig instance = new AudienceConfig();

	/**
	 * null means no periodic flush timer is started.
	 */
	private Integer bufferFlushInterval = null;
	private boolean bufferedMode = false;
	private boolean powerSavingMode = false;

	private AudienceConfig() {
		// AudienceEventManager drops the oldest queued events once this many are queued.
		bufferSize = 1000;
		// In seconds: 7 × 24 × 3600 = 604800.
		bufferingTimeout = 604800; // 7 days
	}

	/**
	 * Gets the singleton instance of this config.
	 */
	public static AudienceConfig getSingleton() {
		return instance;
	}

	/**
	 * Gets current buffer flush interval in seconds. Default value is null.
	 * @return Buffer flush interval in seconds or null if buffer flushing is disabled.
	 */
	public Integer getBufferFlushInterval() {
		return this.bufferFlushInterval;
	}
	
	/**
	 * Gets current buffered mode setting. Default value is false.
	 * @return Current buffered mode setting.
	 */
	public boolean getBufferedMode() {
		return this.bufferedMode;
	}
	
	/**
	 * Gets current battery saving mode setting. Default value is false.
	 * @return Current battery saving mode setting.
	 */
	public boolean getPowerSavingMode() {
		return this.powerSavingMode;
	}
}
