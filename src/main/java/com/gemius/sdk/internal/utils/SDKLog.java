/*
 * Wraps android.util.Log at each level under one fixed tag. Every call reads Config's volatile
 * logging flag afresh, so turning logging on or off affects the very next message, from any
 * thread.
 */
package com.gemius.sdk.internal.utils;

import android.util.Log;

import com.gemius.sdk.Config;

/**
 * The SDK's log, written only while Config's logging switch is on.
 */
public class SDKLog {

	/**
	 * All SDK output shares this tag, so filtering logcat by it shows these messages alone.
	 */
	private static final String TAG = "GemiusSDK";

	public static void v(String msg) {
		if (Config.isLoggingEnabled()) Log.v(TAG, msg);
	}

	public static void d(String msg) {
		if (Config.isLoggingEnabled()) Log.d(TAG, msg);
	}

	public static void i(String msg) {
		if (Config.isLoggingEnabled()) Log.i(TAG, msg);
	}

	public static void w(String msg) {
		if (Config.isLoggingEnabled()) Log.w(TAG, msg);
	}

	public static void w(String msg, Throwable t) {
		if (Config.isLoggingEnabled()) Log.w(TAG, msg, t);
	}

	public static void e(String msg) {
		if (Config.isLoggingEnabled()) Log.e(TAG, msg);
	}

	public static void e(String msg, Throwable t) {
		if (Config.isLoggingEnabled()) Log.e(TAG, msg, t);
	}
}
