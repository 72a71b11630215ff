package com.gemius.sdk.internal.utils;

import android.content.Context;

/**
 * The application context, kept from the first event or player that was given one; a null
 * context (a Netpanel event, a restored Player) leaves it as it is.
 */
public class AppContext {

	private static volatile Context context;

	public static void set(Context ctx) {
		if (ctx != null) {
			context = ctx.getApplicationContext();
		}
	}

	public static Context get() {
		return context;
	}
}
