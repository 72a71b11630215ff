package com.gemius.sdk.internal.communication;

/**
 * A hit the collector did not accept (no 200 in the end); the caller keeps it for a retry.
 */
public class RequestException extends Exception {

	public RequestException(String message) {
		super(message);
	}
}
