/*
 * Runs the consent screen against a local MockWebServer that first acts as an HTTPS proxy and
 * then, after a CONNECT, acts as the TLS endpoint presenting the key from policy-server.p12. Trust
 * store properties are set once per class and proxy properties once per test, so the app's client
 * both routes to this server and trusts it; each set is cleared afterwards. open() waits until the
 * fetched policy text appears, and click() drains the main looper after each tap. The tests then
 * check the recorded requests, the started web page, and the SETTINGS preferences and analytics
 * hits each choice leaves behind.
 */
package pl.prinolix.feature.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import pl.prinolix.AppTestRunner;
import pl.prinolix.R;
import pl.prinolix.feature.webView.WebViewActivity;

/**
 * A4: the consent screen (the "mobile" flavor's; started directly). The GraphQL endpoint is a fixed
 * https URL: as a run points its name at this machine, the app's client reaches a local server through a
 * proxy, and trusts that server's certificate (policy-server.p12, for public-api.example).
 */
@RunWith(AppTestRunner.class)
public class ConsentActivityTest {

    /**
     * The same password opens policy-server.p12 as the client's trust store and as the server's
     * key store, so it must match that file.
     */
    private static final String PASSWORD = "password";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so each test starts and shuts down its own
     * server.
     */
    private final MockWebServer server = new MockWebServer();

    /** Before the app starts: it builds its HTTP client, and so the client's trust, at start-up. */
    @BeforeClass
    public static void trustThePolicyServer() {
        // The JVM reads these properties when it builds its default trust managers; getPath yields
        // a usable file path only while the resource sits on disk rather than inside a jar.
        System.setProperty("javax.net.ssl.trustStore", ConsentActivityTest.class.getResource("policy-server.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    @AfterClass
    public static void trustTheSystem() {
        // Cleared so that test classes run later in the same JVM go back to the default trust.
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    @Before
    public void startThePolicyServer() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("policy-server.p12")) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source take the defaults; only the server's own
        // key material is supplied.
        tls.init(keyManagers.getKeyManagers(), null, null);
        // The true flag makes the server first accept a proxy CONNECT and only then switch the
        // socket to TLS with this factory.
        server.useHttps(tls.getSocketFactory(), true);
        // Answering a CONNECT with this policy upgrades the connection to TLS right after the
        // reply, which opens the tunnel.
        MockResponse tunnel = new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request other than a CONNECT gets the same GraphQL reply, whatever its
                // path; the screen shows its HTML description without the tags, as "Policy text".
                return request.getMethod().equals("CONNECT") ? tunnel
                        : new MockResponse().setBody("{\"data\":{\"privacy\":{\"description\":\"<b>Policy</b> text\"}}}");
            }

            // While setting up a tunnel, the server asks peek() for the socket policy; returning
            // the tunnel response ends the tunnel phase after the CONNECT, so the next bytes are
            // read as TLS.
            @Override
            public MockResponse peek() {
                return tunnel;
            }
        });
        // Port 0 lets the system pick a free loopback port; the proxy port below is read back from
        // the server.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Standard JVM proxy properties: the default ProxySelector sends every https connection
        // here, whatever host it names.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopThePolicyServer() throws Exception {
        // The proxy properties are cleared before shutdown so no later connection is routed to a
        // closed port.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        server.shutdown();
    }

    /** Started as the splash and the privacy module start it; back once the policy is shown. */
    private ConsentActivity open() throws Exception {
        // setup() takes the activity through create, start and resume, which is where the policy
        // request begins.
        ConsentActivity activity = Robolectric.buildActivity(ConsentActivity.class,
                new Intent(app, ConsentActivity.class)).setup().get();
        TextView policy = activity.findViewById(R.id.policy_text);
        // Polls for at most ten seconds: idleFor advances Robolectric's clock and runs due
        // main-thread work, while the sleep gives the network thread real time; on timeout it
        // returns anyway, and the caller's assertions fail.
        long end = System.currentTimeMillis() + 10000;
        while (policy.getText().length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return activity;
    }

    /** A tap; ButterKnife takes the next one only once the main thread has run. */
    private static void click(ConsentActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main thread before the test reads its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences settings() {
        return app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
    }

    @Test
    public void showsThePolicyOpensItsPageAndStoresTheFirstChoice() throws Exception {
        ConsentActivity activity = open();
        // The first request is the proxy CONNECT naming the fixed endpoint's host and port, which
        // shows the client went through the proxy; takeRequest without a timeout blocks until it
        // arrives.
        assertEquals("CONNECT public-api.example:443 HTTP/1.1", server.takeRequest().getRequestLine());
        // The GraphQL query comes through the tunnel as the second request, waited for at most one
        // second.
        RecordedRequest query = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST /graphql HTTP/1.1", query.getRequestLine());
        assertEquals("{\"query\":\"query Privacy { privacy { description }}\"}", query.getBody().readUtf8());
        assertEquals("Policy text", ((TextView) activity.findViewById(R.id.policy_text)).getText().toString());

        click(activity, R.id.policy);
        // getNextStartedActivity hands back the intent the tap started; building the web view
        // activity from it shows which address it loads.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebView webView = Robolectric.buildActivity(WebViewActivity.class, page).setup().get()
                .findViewById(R.id.web_view_page);
        assertEquals("https://privacy-policy.example/index.html", shadowOf(webView).getLastLoadedUrl());

        click(activity, R.id.denny_consents);
        // Both reads default to true, so they pass only if false was actually written, for the
        // first-run flag and for the consent choice alike.
        assertFalse(settings().getBoolean("FIRST_RUN", true));
        assertFalse(settings().getBoolean("USER_ALLOW_CONSENT", true));
        // The newest hit is read, so hits sent before the tap don't matter.
        List<Map<String, String>> hits = GoogleAnalytics.getInstance(app).sentHits();
        assertEquals("consents", hits.get(hits.size() - 1).get("category"));
        assertEquals("deny", hits.get(hits.size() - 1).get("action"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aChangedChoiceAsksForARestartAndTheSameChoiceCloses() throws Exception {
        // commit writes synchronously, so the screen opened next sees a first run already done and
        // consent denied.
        settings().edit().putBoolean("FIRST_RUN", false).putBoolean("USER_ALLOW_CONSENT", false).commit();
        ConsentActivity activity = open();
        click(activity, R.id.accept_consents);
        // Accepting after a stored denial writes true and raises a restart dialog that can't be
        // cancelled, while the screen itself stays open.
        assertTrue(settings().getBoolean("USER_ALLOW_CONSENT", false));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.statement), shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.reset_app), shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(activity.isFinishing());
        // The first recorded hit must be the accept.
        assertEquals("accept", GoogleAnalytics.getInstance(app).sentHits().get(0).get("action"));

        // A second screen finds consent stored as true, so accepting again only finishes it; the
        // latest dialog is still the first one, meaning no new dialog appeared.
        ConsentActivity again = open();
        click(again, R.id.accept_consents);
        assertTrue(again.isFinishing());
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
