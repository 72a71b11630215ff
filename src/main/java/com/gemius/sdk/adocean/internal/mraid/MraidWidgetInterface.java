package com.gemius.sdk.adocean.internal.mraid;

/**
 * This interface must be implemented in native code in order to deliver 
 * MRAID support. It provides methods to call native methods from MRAID.
 * 
 */
public interface MraidWidgetInterface {

    /**
     * Close (i.e. remove) the adView container view.
     */
    public void closeWidget();

    /**
     * Open requested uri. Called when MRAID compliant ad requests opening a URL.
     * 
     * @param sUrl
     *            uri to open
     */
    public void openUrl(String sUrl);

    /**
     * 
     * @param useCustomClose
     *            value passed from mraid.useCustomClose()
     */
    public void useCustomClose(boolean useCustomClose);

}
