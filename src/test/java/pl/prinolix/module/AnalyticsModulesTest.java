/*
 * Calls the analytics-related React Native modules through JavaScriptSide's call helper and checks
 * what each delivers. The events API and Gemius send HTTP to a MockWebServer on 127.0.0.1.
 * Firebase, Crashlytics and Google Analytics are checked through their recorded events, logs and
 * hits. The server is started before each test and shut down after it. Tests that use it enqueue
 * responses first, because the server hands them out in order.
 */
package pl.prinolix.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.gemius.sdk.audience.AudienceConfig;
import com.gemius.sdk.audience.internal.GemiusTestSupport;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import pl.lordator.android.privacy.Privacy;
import pl.lordator.lib.android.eventapi.core.service.EventApiService;
import pl.prinolix.JavaScriptSide;

/** The modules JavaScript reports views and events through, to their servers on this machine. */
public class AnalyticsModulesTest extends JavaScriptSide {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void eventsApiReportsTheContentViewInTheCurrentArea() throws Exception {
        // Points the named hosts at this server, so the request line checked below still names the
        // event API's host.
        serveNamedHosts(server);
        // Three responses are consumed in order. The first also hands out an "sid" id with a
        // lifetime of 3600000 ms (one hour); the other two answer later posts.
        server.enqueue(new MockResponse().setBody("{\"postInterval\":-1,\"ids\":{\"sid\":{\"value\":\"s-1\",\"lifetime\":3600000}}}"));
        server.enqueue(new MockResponse().setBody("{\"postInterval\":-1}"));
        server.enqueue(new MockResponse().setBody("{\"postInterval\":-1}"));

        // The area is set before a view is reported with area null, and the sent event carries
        // "news" in DV.
        call("EventsApi", "setCurrentArea", "[\"news\"]");
        call("EventsApi", "reportContentView",
                "[{\"pulseUuid\":\"uuid-1\",\"publicationId\":\"pub-1\",\"publicationType\":\"video\",\"area\":null}]");
        // The library posts events only from its service, and Robolectric does not deliver the
        // service's start intents on its own.
        deliverEvents();
        JSONObject view;
        // Posts are read until one carries a content_view event, and any other post is skipped.
        // Each read waits at most 5 seconds, and a null result fails the test.
        do {
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull("no content view", request);
            assertTrue(request.getRequestLine(), request.getRequestLine().startsWith("POST http://eventapi.lordator.example/v3"));
            JSONObject sent = new JSONObject(request.getBody().readUtf8());
            // Only the data of each post's first event is examined; a post without an events array
            // counts as no view.
            view = sent.has("events") ? sent.getJSONArray("events").getJSONObject(0).getJSONObject("data") : null;
        } while (view == null || !view.getString("VE").equals("content_view"));
        assertEquals("prinolix.pl/news", view.getString("DV"));
        assertEquals("uuid-1", view.getString("PU"));
        // DX combines fixed parts with the publication id and type: "pub-1" and "video" both
        // appear in it.
        assertEquals("PV,vod,pub-1,1,video", view.getString("DX"));
    }

    @Test
    public void gemiusModuleSendsPageViewsWithCookiesOnlyAfterConsent() throws Exception {
        // The Gemius hit collector is pointed at the server before any view is sent.
        AudienceConfig.getSingleton().setHitCollectorHost("http://127.0.0.1:" + server.getPort());
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());

        call("GemiusModule", "fullView", "[]");
        // Before any consent, the full view's path carries hsrc=1 and ends with nc=1.
        String full = GemiusTestSupport.next(server).getPath();
        assertTrue(full, full.contains("&id=GEMIUS_IDENTIFIER_PLACEHOLDER&et=view&hsrc=1&"));
        assertTrue(full, full.endsWith("&nc=1"));

        // Once Gemius is answered true, the next hit, a partial view with hsrc=2, goes out without
        // nc=1.
        Privacy.getInstance().getVendorConsent("Gemius", true); // the privacy form's page answers
        call("GemiusModule", "partialView", "[]");
        String partial = GemiusTestSupport.next(server).getPath();
        assertTrue(partial, partial.contains("&et=view&hsrc=2&"));
        assertFalse(partial, partial.contains("nc=1"));
    }

    @Test
    public void firebaseModuleLogsEventsScreensAndErrors() {
        call("FirebaseModule", "logEvent", "[\"play\"]");
        call("FirebaseModule", "logScreen", "[\"Home\"]");
        call("FirebaseModule", "logError", "[6,\"Player failed\"]");

        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(app);
        // Each check reads the last recorded entry, so entries left by earlier calls do not
        // matter.
        assertEquals("play", firebase.events().get(firebase.events().size() - 1).name);
        assertEquals("Home", firebase.screens().get(firebase.screens().size() - 1));
        assertEquals("Player failed", Crashlytics.logged().get(Crashlytics.logged().size() - 1));
    }

    @Test
    public void googleAnalyticsBridgeSendsHitsUntilTheSettingsOptOut() {
        call("GoogleAnalyticsBridge", "trackScreenView", "[\"UA-1\",\"Home\"]");
        call("GoogleAnalyticsBridge", "trackEvent", "[\"UA-1\",\"video\",\"play\",\"Movie\"]");
        List<Map<String, String>> hits = GoogleAnalytics.getInstance(app).sentHits();
        // The screen view is the second-to-last hit and the event is the last.
        Map<String, String> screen = hits.get(hits.size() - 2);
        Map<String, String> event = hits.get(hits.size() - 1);
        assertEquals("Home", screen.get("screen"));
        assertEquals("UA-1", screen.get("trackingId"));
        assertEquals("play", event.get("action"));
        assertEquals("Movie", event.get("label"));

        // After setOptOut(true), the next trackEvent must leave the number of hits unchanged.
        call("GoogleAnalyticsSettings", "setOptOut", "[true]");
        call("GoogleAnalyticsBridge", "trackEvent", "[\"UA-1\",\"video\",\"stop\",null]");
        assertEquals(hits.size(), GoogleAnalytics.getInstance(app).sentHits().size());
    }

    /** Hands each intent the event library started its service with to the service, as Android does. */
    private void deliverEvents() throws InterruptedException {
        // One service instance handles every start intent in turn. The started counter numbers
        // them and also serves as the start id.
        ServiceController<EventApiService> service = Robolectric.buildService(EventApiService.class).create();
        int started = 0;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            service.withIntent(intent).startCommand(0, ++started);
            // Waits up to 1000 rounds of 5 ms, about 5 seconds, for the service to stop itself
            // with the current start id before delivering the next intent.
            for (int i = 0; i < 1000 && shadowOf(service.get()).getStopSelfId() != started; i++) {
                Thread.sleep(5);
            }
        }
        service.destroy();
    }
}
