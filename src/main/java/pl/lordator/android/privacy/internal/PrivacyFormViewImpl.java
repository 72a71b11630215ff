/*
 * The owner feeds WebView client events and page callbacks in through the two callback objects,
 * and drives the view by calling configure, loadCmpSite, attachJavascript and cmpReady. Requests
 * to the page are built as script strings and posted to the main thread. Answers come back as
 * CmpJavascriptInterface calls, which are posted to the main thread and forwarded to
 * CmpWebViewCallback. A requested screen is remembered and replayed on every cmpReady, so a screen
 * asked for before the page is ready is shown once it is.
 */
package pl.lordator.android.privacy.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.lordator.android.privacy.AppSdk;
import pl.lordator.android.privacy.PrivacyFormView;
import pl.lordator.android.privacy.internal.cmp.CmpWebViewCallback;
import pl.lordator.android.privacy.internal.cmp.CmpWebViewClientCallback;
import pl.lordator.android.privacy.internal.model.Config;
import pl.lordator.android.privacy.internal.model.ConsentPurpose;
import pl.lordator.android.privacy.internal.model.State;
import pl.lordator.android.privacy.internal.view.ButtonView;
import pl.lordator.android.privacy.internal.view.RestartAppView;
import pl.lordator.privacy.R;

/**
 * The privacy form: a WebView with the CMP page over which a loading, error or restart-app screen shows.
 * The page calls the native side on window.AndroidCmp (added once the page has loaded); the native side
 * asks the page through functions of window.cmp, which answers on AndroidCmp.
 */
public class PrivacyFormViewImpl extends PrivacyFormView {

    /**
     * Tag for the log line written on each screen change.
     */
    private static final String FLOW = PrivacyFormViewImpl.class.getSimpleName();
    private static final String JAVASCRIPT_INTERFACE = "AndroidCmp";
    /**
     * Every script from callPage starts with this prefix, so the page must define window.cmp
     * before it is called.
     */
    private static final String PAGE_API = "window.cmp.";
    /**
     * 30 seconds. The timer starts in loadCmpSite and stops only in cmpReady.
     */
    private static final long LOAD_TIMEOUT_MILLIS = 30000;

    /**
     * evaluateJavascript and view changes must run on the main thread, while JavascriptInterface
     * calls arrive on a WebView thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CmpWebViewCallback cmpWebViewCallback;
    private final Timeout timeout;
    /**
     * Updated by showLoading, showContent and showError, but not by showRestartApp; it is logged
     * on every screen change.
     */
    private final State state = new State();
    private final WebView webView;
    private final View loadingView;
    private final View errorView;
    private final TextView errorText;
    private final ButtonView retryButton;
    private final RestartAppView restartAppView;
    /**
     * Null until configure is called. loadCmpSite, attachJavascript and the error text all
     * dereference it, so configure must come first.
     */
    private Config config;
    private String appUserId;
    /**
     * The name of the last requested page function. It is kept after being called, so each later
     * cmpReady, for example after a retry, shows the same screen again.
     */
    private String requestedScreen;
    /**
     * False from each loadCmpSite until cmpReady. It decides whether a screen request is sent now
     * or left for cmpReady.
     */
    private boolean cmpIsReady;
    /**
     * Never reset, so the interface is added at most once for the life of this view.
     */
    private boolean javascriptAttached;
    /**
     * Set by either screen request and cleared only by resetShowScreenCalledByUser.
     */
    private boolean showScreenCalledByUser;

    /**
     * Inflates the layout into this view, configures the WebView, and hands its page events to the
     * client callback.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public PrivacyFormViewImpl(Context context, CmpWebViewCallback cmpWebViewCallback,
                               CmpWebViewClientCallback cmpWebViewClientCallback,
                               Timeout.TimeoutCallback timeoutCallback, String userAgentHeader) {
        super(context);
        this.cmpWebViewCallback = cmpWebViewCallback;
        timeout = new Timeout(timeoutCallback, LOAD_TIMEOUT_MILLIS);
        // Passing this as the root attaches the layout's children to this view, which is why the
        // findViewById calls below find them.
        inflate(context, R.layout.privacy_view_form, this);
        webView = findViewById(R.id.web_view);
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);
        errorText = findViewById(R.id.error_text);
        retryButton = findViewById(R.id.retry_button);
        restartAppView = findViewById(R.id.restart_app_view);
        WebSettings settings = webView.getSettings();
        // The page needs JavaScript to run and to reach AndroidCmp, and DOM storage for its local
        // storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(userAgentHeader);
        // Only these three events are forwarded; URL loading keeps the WebView's default behavior.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                cmpWebViewClientCallback.onPageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                cmpWebViewClientCallback.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                cmpWebViewClientCallback.onReceivedError(request, error);
            }
        });
        // Retry runs the whole load again, including the loading screen and a fresh timeout.
        retryButton.setOnClickListener(v -> loadCmpSite());
        restartAppView.setRestartAppCallback(this::restartApp);
    }

    public void configure(Config config) {
        this.config = config;
        // The branding site is filled into the message's format argument.
        errorText.setText(getContext().getString(R.string.privacy_error_message, config.getBrandingSite()));
        errorText.setTypeface(config.getTypeface());
        retryButton.setTypeface(config.getTypeface());
        retryButton.setThemeColor(config.getThemeColor());
        restartAppView.setTypeface(config.getTypeface());
        restartAppView.setThemeColor(config.getThemeColor());
    }

    /**
     * Loads the CMP page of the configuration; the timeout runs until the page reports it is ready.
     */
    public void loadCmpSite() {
        // Reset first, so a screen requested during this load waits for the new cmpReady.
        cmpIsReady = false;
        showLoading();
        timeout.start();
        webView.loadUrl(config.getCmpHost().toString());
    }

    /**
     * Handed to the page once it is ready.
     */
    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    /**
     * Adds the native interface for the CMP page only, once. A WebView shows an object added to a
     * loaded page from the next load on, hence the reload.
     */
    public void attachJavascript(String url) {
        // If the URL has no host, Uri.getHost is null and equals is false, so the interface is not
        // added. A page on any other host is skipped as well.
        if (javascriptAttached || !config.getCmpHost().getHost().equals(Uri.parse(url).getHost())) return;
        javascriptAttached = true;
        webView.addJavascriptInterface(new CmpJavascriptInterface(), JAVASCRIPT_INTERFACE);
        // The timeout started by loadCmpSite is not restarted, so it keeps counting across this
        // reload.
        webView.reload();
    }

    public void cmpReady() {
        // Cancelled before anything else, so the timeout callback cannot fire after the page has
        // reported it is ready.
        timeout.cancel();
        cmpIsReady = true;
        showContent();
        // A null appUserId is not a String, so String.valueOf sends it as the JavaScript literal
        // null.
        callPage("setAppUserId", appUserId);
        // Replays the last requested screen.
        if (requestedScreen != null) callPage(requestedScreen);
    }

    @Override
    public void showConsentsWelcomeScreen() {
        requestScreen("showWelcomeScreen");
    }

    @Override
    public void showConsentsSettingsScreen() {
        requestScreen("showSettingsScreen");
    }

    private void requestScreen(String pageFunction) {
        // Recorded even when the page is not ready yet. cmpReady will then send the request.
        showScreenCalledByUser = true;
        requestedScreen = pageFunction;
        if (cmpIsReady) callPage(pageFunction);
    }

    public boolean isShowScreenCalledByUser() {
        return showScreenCalledByUser;
    }

    public void resetShowScreenCalledByUser() {
        showScreenCalledByUser = false;
    }

    /**
     * Like the other queries below, this is sent whether or not the page is ready. The answer
     * arrives through CmpJavascriptInterface.
     */
    public void canShowPersonalizedAds() {
        callPage("canShowPersonalizedAds");
    }

    public void getConsentsData() {
        callPage("getConsentsData");
    }

    public void getPurposesConsent(ConsentPurpose consentPurpose) {
        callPage("getPurposesConsent", consentPurpose.getPurpose());
    }

    public void getVendorConsent(AppSdk appSdk) {
        callPage("getVendorConsent", appSdk.getName());
    }

    public void getCustomSDKConsents(AppSdk appSdk, String appUserId, ConsentPurpose[] consentPurposes) {
        JSONArray purposes = new JSONArray();
        // The JSONArray goes through String.valueOf, so the page receives it as a JSON array
        // literal.
        for (ConsentPurpose consentPurpose : consentPurposes) purposes.put(consentPurpose.getPurpose());
        callPage("getCustomSDKConsents", appSdk.getName(), appUserId, purposes);
    }

    public void showLoading() {
        state.loading();
        show(loadingView);
    }

    public void showContent() {
        state.content();
        show(webView);
    }

    public void showError() {
        state.error();
        show(errorView);
    }

    /**
     * Leaves state unchanged, so the log line shows the previous state.
     */
    public void showRestartApp() {
        show(restartAppView);
    }

    private void show(View screen) {
        Log.d(FLOW, state.toString());
        // The WebView keeps its size while covered, so the page lays out as it will be seen.
        webView.setVisibility(screen == webView ? VISIBLE : INVISIBLE);
        // The overlays are GONE rather than INVISIBLE, so only the chosen one takes space.
        for (View view : new View[]{loadingView, errorView, restartAppView}) {
            view.setVisibility(view == screen ? VISIBLE : GONE);
        }
    }

    /**
     * Calls window.cmp.function(arguments) on the page, on the main thread; strings go quoted.
     */
    private void callPage(String function, Object... arguments) {
        // For example, callPage("getVendorConsent", "Gemius") builds
        // window.cmp.getVendorConsent("Gemius"). JSONObject.quote escapes quotes and backslashes,
        // so a string stays inside its literal, and other values go in through String.valueOf.
        StringBuilder script = new StringBuilder(PAGE_API).append(function).append('(');
        for (int i = 0; i < arguments.length; i++) {
            if (i > 0) script.append(',');
            Object argument = arguments[i];
            script.append(argument instanceof String ? JSONObject.quote((String) argument) : String.valueOf(argument));
        }
        String javascript = script.append(')').toString();
        // Posted even when already on the main thread, so the call runs after the current work.
        // The script's result is ignored.
        mainHandler.post(() -> webView.evaluateJavascript(javascript, null));
    }

    private void restartApp() {
        Context context = getContext();
        // Null when the package has no launcher activity, and then nothing happens.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) return;
        // CLEAR_TASK takes effect only together with NEW_TASK. Together they finish the app's
        // current task and start the launch activity fresh, even from a non-activity context.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(launch);
    }

    /**
     * The page's calls arrive on a WebView thread; each is passed on on the main thread.
     */
    private class CmpJavascriptInterface {

        private void onMain(Runnable call) {
            mainHandler.post(call);
        }

        @JavascriptInterface
        public void isLoaded() {
            onMain(cmpWebViewCallback::isLoaded);
        }

        @JavascriptInterface
        public void cmpReady() {
            onMain(cmpWebViewCallback::cmpReady);
        }

        @JavascriptInterface
        public void submit() {
            onMain(cmpWebViewCallback::submit);
        }

        @JavascriptInterface
        public void showWelcomeScreen() {
            onMain(cmpWebViewCallback::showWelcomeScreen);
        }

        @JavascriptInterface
        public void showSettingsScreen() {
            onMain(cmpWebViewCallback::showSettingsScreen);
        }

        @JavascriptInterface
        public void shouldShowConsentsForm() {
            onMain(cmpWebViewCallback::shouldShowConsentsForm);
        }

        @JavascriptInterface
        public void consentsData(String pubConsent, String adpConsent, String euConsent) {
            // The three strings are wrapped exactly as the page sent them, without any check.
            onMain(() -> cmpWebViewCallback.consentsData(new ConsentData(pubConsent, adpConsent, euConsent)));
        }

        @JavascriptInterface
        public void getPurposesConsent(int purposeId, boolean isAllowed) {
            onMain(() -> cmpWebViewCallback.getPurposesConsent(purposeId, isAllowed));
        }

        @JavascriptInterface
        public void getVendorConsent(String sdkNameToken, boolean isAllowed) {
            onMain(() -> cmpWebViewCallback.getVendorConsent(sdkNameToken, isAllowed));
        }

        @JavascriptInterface
        public void canShowPersonalizedAds(boolean isAllowed) {
            onMain(() -> cmpWebViewCallback.canShowPersonalizedAds(isAllowed));
        }

        @JavascriptInterface
        public void error(String errorCode) {
            // The error code is passed on as it came, with no interpretation here.
            onMain(() -> cmpWebViewCallback.error(errorCode));
        }
    }
}
