/*
 * Each test starts from a fresh Privacy singleton, initialised with a callback that counts show
 * requests and keeps the consent map passed to hide. openForm puts the form in an activity and
 * reports the page load to the form's WebViewClient. page then calls the bridge methods by name
 * and idles the main looper so the work they post runs before the next assertion. Stored
 * preferences are kept across restart within a test, which is how the second test reads consents
 * back. The tests cover the welcome screen, storing and reloading consents, queries before any
 * consent, an offline load error and a page that never gets ready.
 */
package pl.lordator.android.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.lordator.android.privacy.internal.model.ConsentPurpose;
import pl.lordator.privacy.R;

/**
 * Privacy through its public calls. The CMP page's JavaScript can't run here: the test plays the page
 * by calling the interface the form added to its WebView, and plays the WebView's page loads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyTest {

    /**
     * The SDK names used in consent maps: submitConsents answers each of them, onlyGemius builds
     * the expected map from them, and the timeout test expects hide's map to hold exactly this
     * many entries.
     */
    private static final List<String> SDKS = Arrays.asList("GoogleAdsSDK", "GoogleAnalytics", "FirebaseAnalytics",
            "Gemius", "Bitplaces", "KoalaMetrics", "GFK", "GoogleConversionTracking", "Datarino", "Facebook",
            "AddApptr");

    /**
     * One application per test, so a restart inside a test reads the same stored preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final App callback = new App();
    private Privacy privacy;

    private static class App implements PrivacyCallback {
        /**
         * Number of show calls; it stays 0 when the form doesn't pass on the page's request.
         */
        int shown;
        /**
         * The last map given to hide, null until hide runs or a test clears it.
         */
        Map<String, Boolean> hidden;

        @Override
        public void show(PrivacyFormView privacyFormView) {
            shown++;
        }

        @Override
        public void hide(PrivacyFormView privacyFormView, Map<String, Boolean> sdkConsents) {
            hidden = sdkConsents;
        }
    }

    @Before
    public void start() throws Exception {
        privacy = restart();
    }

    /** A new process: a new Privacy singleton over the same stored preferences. */
    private Privacy restart() throws Exception {
        Field instance = Privacy.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the private static instance makes getInstance build a new Privacy; initialize
        // must return true or the test fails here.
        instance.set(null, null);
        Privacy started = Privacy.getInstance();
        assertTrue(started.initialize(app, Color.BLUE, "VoD", Typeface.DEFAULT, callback));
        return started;
    }

    /** The app puts the form on screen; the WebView loads the page. */
    private WebView openForm() {
        // shows fetches the form again on each call, so its checks rely on getPrivacyFormView
        // returning the form put on screen here.
        PrivacyFormView form = privacy.getPrivacyFormView(app);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(form);
        WebView webView = form.findViewById(R.id.web_view);
        // Robolectric's WebView only records the URL it was asked to load, so the test reports
        // that URL's start and finish to the client itself.
        String url = shadowOf(webView).getLastLoadedUrl();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        idle();
        return webView;
    }

    /** The page calls the native interface, as its JavaScript would. */
    private static void page(WebView webView, String method, Object... arguments) throws Exception {
        // The bridge is looked up under the name "AndroidCmp", under which the form registered it.
        Object bridge = shadowOf(webView).getJavascriptInterface("AndroidCmp");
        // Every public method with the given name and the JavascriptInterface annotation is
        // invoked with the same arguments; a name that matches no such method calls nothing.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)) {
                // Without this, reflection can refuse a public method whose declaring class is not
                // accessible from here.
                m.setAccessible(true);
                m.invoke(bridge, arguments);
            }
        }
        // Work the bridge posts to the main looper runs before the caller's next assertion.
        idle();
    }

    /** The page answers what a submit asks: Gemius allowed, the other SDKs not. */
    private static void submitConsents(WebView webView) throws Exception {
        // The answers follow the submit in the order the page would send them; given these, the
        // form hands hide the map from onlyGemius.
        page(webView, "submit");
        page(webView, "canShowPersonalizedAds", true);
        page(webView, "consentsData", "pub1", "adp1", "eu1");
        page(webView, "getPurposesConsent", ConsentPurpose.MEASUREMENT.getPurpose(), true);
        for (String sdk : SDKS) page(webView, "getVendorConsent", sdk, sdk.equals("Gemius"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shows(int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both give false.
        return privacy.getPrivacyFormView(app).findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Map<String, Boolean> onlyGemius() {
        Map<String, Boolean> consents = new HashMap<>();
        for (String sdk : SDKS) consents.put(sdk, sdk.equals("Gemius"));
        return consents;
    }

    @Test
    public void initializeGivesAFormThatLoadsTheCmpPageAndShowsItOnceReady() throws Exception {
        assertFalse(privacy.didAskUserForConsents());
        WebView webView = openForm();
        // The page loaded is the CMP host of a default Config.
        assertEquals(new pl.lordator.android.privacy.internal.model.Config().getCmpHost().toString(),
                shadowOf(webView).getLastLoadedUrl());
        assertTrue(shows(R.id.loading_view));

        // The welcome screen is asked for before the page is ready; once cmpReady arrives, the
        // WebView shows, the loading view hides and the last script run is showWelcomeScreen.
        privacy.getPrivacyFormView(app).showConsentsWelcomeScreen();
        page(webView, "cmpReady");
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertFalse(shows(R.id.loading_view));
        assertEquals("window.cmp.showWelcomeScreen()", shadowOf(webView).getLastEvaluatedJavascript());
        // opened by the user, so the page's own request to show it is not passed on
        page(webView, "shouldShowConsentsForm");
        assertEquals(0, callback.shown);
        // a ready page doesn't time out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // A minute of idling after cmpReady passes without hide being called, unlike the 30
        // seconds that time out a page that is never ready.
        assertNull(callback.hidden);
    }

    @Test
    public void consentsFromThePageAreStoredTheFormClosesAndARestartReadsThemBack() throws Exception {
        WebView webView = openForm();
        page(webView, "cmpReady");
        page(webView, "submit");
        // A bare submit brings the loading view back while the form waits for the page's answers.
        assertTrue(shows(R.id.loading_view));
        submitConsents(webView);
        // After the first full round, hide receives Gemius allowed and every other SDK refused.
        assertEquals(onlyGemius(), callback.hidden);

        // a later round keeps the form and asks for a restart
        callback.hidden = null;
        submitConsents(webView);
        // hide is not called again, so hidden stays null while the restart view shows.
        assertNull(callback.hidden);
        assertTrue(shows(R.id.restart_app_view));

        // After a restart the stored consents are checked with the CMP host. A proxy on this machine
        // takes that request and refuses it, which leaves the consents standing.
        MockWebServer server = new MockWebServer();
        // The 403 is the answer to the proxy CONNECT below.
        server.enqueue(new MockResponse().setResponseCode(403));
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        server.start(loopback, 0);
        // The default ProxySelector is JVM-wide, so the system one is kept and put back in the
        // finally block before later tests run.
        ProxySelector system = ProxySelector.getDefault();
        // Every URI is routed to the local server as an HTTP proxy, so an HTTPS request reaches it
        // as a CONNECT; connectFailed ignores failures.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(loopback, server.getPort())));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        Privacy restarted;
        try {
            restarted = restart();
            // takeRequest gives null if nothing arrives within ten seconds, and the assertion on
            // the next line then fails.
            RecordedRequest check = server.takeRequest(10, TimeUnit.SECONDS);
            // The HTTPS check with the CMP host shows up as a CONNECT to its port 443.
            assertEquals("CONNECT cmp.example:443 HTTP/1.1", check.getRequestLine());
        } finally {
            ProxySelector.setDefault(system);
            server.shutdown();
        }
        // The restarted singleton reads the consents, flags and consent strings of the first round
        // back from the stored preferences.
        assertTrue(restarted.didAskUserForConsents());
        assertEquals(onlyGemius(), restarted.getSDKConsents(SDKS));
        assertTrue(restarted.canShowPersonalizedAds());
        assertTrue(restarted.isInternalAnalyticsEnabled());
        assertEquals("pub1", restarted.getConsentsData().getPubConsent());
        assertEquals("adp1", restarted.getConsentsData().getAdpConsent());
        assertEquals("eu1", restarted.getConsentsData().getEuConsent());
    }

    @Test
    public void consentQueriesBeforeConsentsAndACustomSdkConsent() throws Exception {
        assertFalse(privacy.didAskUserForConsents());
        // With nothing stored, a listed SDK reads as refused rather than being left out of the
        // map.
        assertEquals(Collections.singletonMap("Gemius", false), privacy.getSDKConsents(Collections.singletonList("Gemius")));
        assertFalse(privacy.canShowPersonalizedAds());
        assertFalse(privacy.isInternalAnalyticsEnabled());
        assertEquals("", privacy.getConsentsData().getPubConsent());

        WebView webView = openForm();
        page(webView, "cmpReady");
        List<Boolean> answers = new ArrayList<>();
        // The callback receives the page's answer; the two purposes go out as their numbers 2 and
        // 5, in the order given.
        privacy.getCustomSDKConsents(new AppSdk("Partner"), "user1",
                new ConsentPurpose[]{ConsentPurpose.PERSONALIZATION, ConsentPurpose.MEASUREMENT}, answers::add);
        idle();
        assertEquals("window.cmp.getCustomSDKConsents(\"Partner\",\"user1\",[2,5])",
                shadowOf(webView).getLastEvaluatedJavascript());
        page(webView, "getVendorConsent", "Partner", true);
        page(webView, "getVendorConsent", "Partner", false);
        // Two vendor answers arrive but only the first, true, is handed to the callback.
        assertEquals(Collections.singletonList(true), answers);
        // A custom SDK query doesn't count as asking the user.
        assertFalse(privacy.didAskUserForConsents());
        // not opened by the user: the page's request to show the form reaches the app
        page(webView, "shouldShowConsentsForm");
        assertEquals(1, callback.shown);
    }

    @Test
    public void anErrorLoadingThePageShowsTheErrorScreenWhenOffline() {
        WebView webView = openForm();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        WebResourceError error = new WebResourceError() {
            @Override
            public int getErrorCode() {
                // A failed host lookup is the error the page load reports.
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        client.onReceivedError(webView, null, error);
        // With the network Robolectric reports by default, the error leaves the loading view on
        // screen.
        assertTrue(shows(R.id.loading_view));

        // With no active network, the same error switches to the error screen and hides the
        // WebView.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        client.onReceivedError(webView, null, error);
        assertTrue(shows(R.id.error_view));
        assertEquals(View.INVISIBLE, webView.getVisibility());
        TextView message = privacy.getPrivacyFormView(app).findViewById(R.id.error_text);
        // The message begins with the app name passed to initialize, followed by a space.
        assertTrue(message.getText().toString().startsWith("VoD "));

        privacy.getPrivacyFormView(app).findViewById(R.id.retry_button).performClick();
        // Retry puts the loading view back.
        assertTrue(shows(R.id.loading_view));
    }

    @Test
    public void aPageThatNeverGetsReadyTimesOut() {
        openForm();
        // Thirty seconds with no cmpReady make the form give up: hide gets every listed SDK
        // refused, and the error screen shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(SDKS.size(), callback.hidden.size());
        assertFalse(callback.hidden.containsValue(true));
        assertTrue(shows(R.id.error_view));
    }
}
