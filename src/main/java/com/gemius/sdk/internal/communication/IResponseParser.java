/*
 * Converts a successful connection's response into the value doRequest returns.
 */
package com.gemius.sdk.internal.communication;

import java.net.HttpURLConnection;

public interface IResponseParser<T> {
	public T parse(HttpURLConnection httpURLConnection);
}
