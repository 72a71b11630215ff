package com.gemius.sdk.adocean.internal.mraid;

/**
 * Implemented by the web view that shows an MRAID creative: runs JavaScript in it.
 */
public interface MraidWebviewInterface {

    public void invokeJavascript(String script);

}
