/*
 * Device and stream helpers for the SDK. Every helper except convertStreamToString reads
 * AppContext.get(), so AppContext.set must have stored a context first; otherwise the call fails
 * on a null context.
 */
package com.gemius.sdk.internal.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {

	/**
	 * apply updates the in-memory preferences at once and writes them to disk in the background,
	 * reporting no failure.
	 */
	public static void commitOrApplyPreferences(SharedPreferences.Editor editor) {
		editor.apply();
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is null when no network is active, and that counts as offline.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The battery level from 0 to 1, or -1 when it is not known.
	 */
	public static float getBatteryLevel() {
		// Registering a null receiver for the sticky battery broadcast only returns its last
		// intent; nothing stays registered.
		Intent battery = AppContext.get().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (battery == null) {
			return -1;
		}
		int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		// For example, level 45 and scale 100 give 0.45; a missing extra (-1) or a zero scale
		// gives -1 and avoids a division by zero.
		return level < 0 || scale <= 0 ? -1 : level / (float) scale;
	}

	public static int getScreenHeightPx() {
		return AppContext.get().getResources().getDisplayMetrics().heightPixels;
	}

	public static int getScreenWidthPx() {
		return AppContext.get().getResources().getDisplayMetrics().widthPixels;
	}

	public static String convertStreamToString(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Reads until read returns -1. The stream is left open for the caller to close.
		for (int n; (n = in.read(buffer)) != -1; ) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}
}
