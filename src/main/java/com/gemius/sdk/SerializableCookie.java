package com.gemius.sdk;

import java.net.HttpCookie;

/**
 * The name cookies were stored under by earlier SDK versions; CookieHelper still reads them.
 */
public class SerializableCookie extends com.gemius.sdk.internal.communication.SerializableCookie {

	private static final long serialVersionUID = 6374381828722046732L;

	public SerializableCookie(HttpCookie cookie) {
		super(cookie);
	}
}
