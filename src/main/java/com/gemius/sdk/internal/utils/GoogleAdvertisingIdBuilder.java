package com.gemius.sdk.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Google advertising id, looked up through Play services when the app has them (they are
 * optional, so they are reached by name), and cached in the SDK's preferences.
 */
public class GoogleAdvertisingIdBuilder {

	private static final String KEY = "pref_google_adv_id";

	private static SharedPreferences prefs() {
		return AppContext.get().getSharedPreferences("AudienceSDK", 0);
	}

	/**
	 * The last id found, or "" when none was.
	 */
	public static String getAdvertisingIdFromSharedPref() {
		return prefs().getString(KEY, "");
	}

	/**
	 * Blocks, so it is called on a sender thread. Null when Play services give no id.
	 */
	public static String getAdvId() {
		try {
			Object info = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
					.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, AppContext.get());
			String id = (String) info.getClass().getMethod("getId").invoke(info);
			if (id != null && id.length() > 0) {
				Utils.commitOrApplyPreferences(prefs().edit().putString(KEY, id));
			}
			return id;
		} catch (Exception e) {
			SDKLog.w("Google advertising id unavailable", e);
			return null;
		}
	}
}
