package com.gemius.sdk.internal.utils;

import android.util.Base64;

/**
 * Base64 for the serialized queue and manager state kept in preferences.
 */
public class Base64Coder {

	public static char[] encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP).toCharArray();
	}

	public static byte[] decode(String s) {
		return Base64.decode(s, Base64.DEFAULT);
	}
}
