package com.gemius.sdk;

import android.content.Context;

import com.gemius.sdk.internal.communication.CookieHelper;

/**
 * Process-wide SDK settings, read by the sender threads. Set the app info before the first hit:
 * the User-Agent is built once and then cached.
 */
public class Config {

	private static volatile boolean cookiesEnabled = true;
	private static volatile boolean loggingEnabled = false;
	private static volatile String appInfo;

	public static boolean cookiesEnabled() {
		return cookiesEnabled;
	}

	public static void enableCookies() {
		cookiesEnabled = true;
	}

	/**
	 * Hits then carry nc=1 and no device id or cookies; the stored cookies are dropped.
	 */
	public static void disableCookies(Context context) {
		cookiesEnabled = false;
		CookieHelper.getInstance(context.getApplicationContext()).clear();
	}

	public static String getAppInfo() {
		return appInfo;
	}

	/**
	 * Puts "appName/appVersion" in front of the SDK's User-Agent.
	 */
	public static void setAppInfo(String appName, String appVersion) {
		appInfo = appName + "/" + appVersion;
	}

	public static boolean isLoggingEnabled() {
		return loggingEnabled;
	}

	public static void setLoggingEnabled(boolean enabled) {
		loggingEnabled = enabled;
	}
}
