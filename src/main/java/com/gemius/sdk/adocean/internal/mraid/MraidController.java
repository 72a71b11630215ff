package com.gemius.sdk.adocean.internal.mraid;

import android.webkit.JavascriptInterface;

import com.gemius.sdk.internal.utils.SDKLog;
import com.gemius.sdk.internal.utils.Utils;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class is controller of MRAID banner. It controls properties and
 * communication with MRAID-compliant creative. It must communicate with native
 * code to make requested operations exposed in MRAID API.
 * 
 */
public class MraidController {

    /**
     * Represents view state.
     */
    public enum ViewState {
	/** The creative is loading. */
	LOADING,
	/** The ad is loaded and displayed. */
	DEFAULT, 
	/** The ad is expanded. */
	EXPANDED,
	/** The ad is resized. */
	RESIZED, 
	/** The ad is hidden. */
	HIDDEN
    }

    /**
     * Represents placement type.
     */
    public enum PlacementType {
	/** Inline banner. */
	BILLBOARD, 
	/** Full screen interstitial. */
	INTERSTITIAL
    }

    /** Interface to call native methods. */
    private MraidWidgetInterface mWidgetInterface;

    /** Interface to call JavaScript and to receive Java calls. */
    private MraidWebviewInterface mWebviewInterface;

    /** Indicates whether Javascript mraid library was successfully loaded. */
    private boolean mMraidJsLoaded;

    /** MRAID placement type. */
    private PlacementType mPlacementType;

    /** Current state. */
    private ViewState mViewState;

    /** Current visibility state. */
    private boolean mIsViewable;

    /** Content of mraid.js library. */
    private static String sMraidJs;

    static {
	// The script is read once per class load and shared by every controller; res/drawable is tried
	// first and assets only if that lookup returns null.
	InputStream inputStream = MraidController.class
		.getResourceAsStream("/res/drawable/mraid.js");
	if (inputStream == null) {
	    inputStream = MraidController.class
		    .getResourceAsStream("/assets/mraid.js");
	}
	try {
	    sMraidJs = Utils.convertStreamToString(inputStream);
	    inputStream.close();
	} catch (IOException e) {
	    SDKLog.e("Can not close input stream", e);
	} finally {
	    // Closing here also covers a read that threw before the close inside the try block.
	    if (inputStream != null) {
		try {
		    inputStream.close();
		} catch (IOException e) {
		    SDKLog.e("Can not close input stream", e);
		}
	    }
	}
    }

    /**
     * Fire JavaScript event
     * 
     * @param sEvent
     *            event name
     * @param sDetails
     *            event details, can be null.
     */
    private void onEvent(String sEvent, String sDetails) {
	// Events are only fired once mraid.js is loaded.
	if (mWebviewInterface == null || !mMraidJsLoaded) {
	    // Events raised before mraid.js calls mraidJsLoaded() are dropped, not queued, so the
	    // creative must read the current state itself once it loads.
	    return;
	}

	// sDetails is pasted into the script as is, so it must already be a JavaScript expression with
	// its own quotes, e.g. "'hidden'" as onStateChange passes it.
	if (sDetails != null) {
	    mWebviewInterface.invokeJavascript("mraid.onEvent('" + sEvent + "',"
		    + sDetails + ")");
	} else {
	    mWebviewInterface.invokeJavascript("mraid.onEvent('" + sEvent + "')");
	}
    }

    /** Notify about state change. Calls mraid.onEvent("stateChange", state). */
    private void onStateChange() {
	SDKLog.d("mraid - calling \"stateChange\" event");
	// The state is wrapped in single quotes so JavaScript gets a string literal, e.g.
	// mraid.onEvent('stateChange','hidden').
	onEvent("stateChange", "'" + getState() + "'");
    }

    /**
     * Controller's state setter. Will cause notify to change it correspondingly
     * in MRAID compliant creative. Does nothing if set state is same as current
     * state.
     * 
     * @param newViewState
     *            new state
     */
    private void setState(ViewState newViewState) {
	// Skipping an unchanged state means repeated close() calls fire stateChange only once.
	if (newViewState == mViewState) {
	    return;
	}
	mViewState = newViewState;
	onStateChange();
    }

    /**
     * Called from Javacript to close adView.
     */
    @JavascriptInterface
    public void close() {
	// Methods marked @JavascriptInterface are called on the WebView's JavaScript bridge thread,
	// not the main thread, so the widget callbacks must not assume the UI thread.
	SDKLog.d("mraid.close()");
	// The state becomes hidden and the event is fired before closeWidget() runs, so the creative
	// is notified first.
	onClosed();
	mWidgetInterface.closeWidget();
    }

    /**
     * Called from Javascript to expand adView (not supported).
     */
    @JavascriptInterface
    public void expand(String url) {
	/* not supported */
    }

    /**
     * Called from Javascript to return PlacementType.
     * 
     * @return PlacementType as described in documentation.
     */
    @JavascriptInterface
    public String getPlacementType() {
	String placementType = "";

	// BILLBOARD is reported under the MRAID name "inline".
	switch (mPlacementType) {
	case BILLBOARD:
	    placementType = "inline";
	    break;
	case INTERSTITIAL:
	    placementType = "interstitial";
	    break;
	default:
	    placementType = "";
	    break;
	}

	SDKLog.d("mraid.getPlacementType() => " + placementType);
	return placementType;
    }

    /**
     * Called from Javascript to return View State as described in documentation.
     * 
     * @return View State as described in documentation.
     */
    @JavascriptInterface
    public String getState() {
	String state = "";

	switch (mViewState) {
	case DEFAULT:
	    state = "default";
	    break;
	case EXPANDED:
	    state = "expanded";
	    break;
	case HIDDEN:
	    state = "hidden";
	    break;
	case LOADING:
	    state = "loading";
	    break;
	case RESIZED:
	    state = "resized";
	    break;
	default:
	    state = "";
	    break;
	}

	SDKLog.d("mraid.getState() => " + state);
	return state;
    }

    /** Called from Javascript to return MRAID version. */
    @JavascriptInterface
    public String getVersion() {
	SDKLog.d("mraid.getVersion() => 1.0");
	// The reported MRAID version is fixed at "1.0".
	return "1.0";
    }

    /**
     * Return <code>true</code> if ad is visible.
     */
    @JavascriptInterface
    public boolean isViewable() {
	SDKLog.d("mraid.isViewable() => " + mIsViewable);
	return mIsViewable;
    }

    /** Informs native code that mraid.js was successfully loaded. */
    @JavascriptInterface
    public void mraidJsLoaded() {
	// From this call on, onEvent forwards events to the creative.
	mMraidJsLoaded = true;
	SDKLog.d("mraid.js loaded");
    }

    /** Called when the ad has been closed; sets the state to hidden. */
    public void onClosed() {
	setState(ViewState.HIDDEN);
    }

    /** Called from JavaScript to open URL. */
    @JavascriptInterface
    public void open(String url) {
	SDKLog.d("mraid.open(" + url + ")");
	mWidgetInterface.openUrl(url);
    }

    /**
     * Called from Javascript to configure orientation properties.
     * Currently not supported.
     */
    @JavascriptInterface
    public void setOrientationProperties(String json) {
	/* not supported */
    }

    /**
     * Called from Javascript to configure close button as described
     * in documentation.
     * 
     * @param useCustomClose
     *            value passed from mraid.useCustomClose().
     */
    @JavascriptInterface
    public void useCustomClose(boolean useCustomClose) {
	SDKLog.d("mraid.useCustomClose(" + useCustomClose + ")");
	mWidgetInterface.useCustomClose(useCustomClose);
    }
}
