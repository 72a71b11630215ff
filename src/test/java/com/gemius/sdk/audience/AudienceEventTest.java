/*
 * Robolectric tests for the Gemius audience SDK's hit sending, using a local MockWebServer as the
 * hit collector. Each test starts from a restarted SDK, sends full or partial page-view
 * AudienceEvents, and checks the requests the server records. The tests cover the query path and
 * User-Agent, retries after server errors, a cookie kept across a restart, the no-cookie mode,
 * batching of queued events under a path-length limit, unsent events surviving a restart, and how
 * extra parameters are merged and cut. Some tests read the event manager's internal fields by name
 * through the support helper get.
 */
package com.gemius.sdk.audience;

import static com.gemius.sdk.audience.internal.GemiusTestSupport.events;
import static com.gemius.sdk.audience.internal.GemiusTestSupport.get;
import static com.gemius.sdk.audience.internal.GemiusTestSupport.host;
import static com.gemius.sdk.audience.internal.GemiusTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.gemius.sdk.Config;
import com.gemius.sdk.audience.internal.AudienceEventManager;
import com.gemius.sdk.audience.internal.GemiusTestSupport;
import com.gemius.sdk.audience.internal.UtilsAudience;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class AudienceEventTest {

    private Application app;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Set before the restart so the SDK sees this ANDROID_ID when it starts.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // The SDK is restarted before the collector host and script id are set on the config
        // singleton, so every hit in every test goes to the mock server.
        GemiusTestSupport.restart();
        server = GemiusTestSupport.startCollector();
        AudienceConfig.getSingleton().setHitCollectorHost(host(server));
        AudienceConfig.getSingleton().setScriptIdentifier("SCRIPT");
    }

    @After
    public void tearDown() throws Exception {
        // Turns cookies back on after disabledCookiesSendNcAndNoDeviceId switches them off, so
        // later tests start with cookies enabled.
        Config.enableCookies();
        server.shutdown();
    }

    /**
     * pairs alternate name and value. Example: "page", "home" adds page=home. An odd count throws
     * on the last name.
     */
    private void send(BaseEvent.EventType type, String... pairs) {
        AudienceEvent event = new AudienceEvent(app);
        event.setEventType(type);
        for (int i = 0; i < pairs.length; i += 2) event.addExtraParameter(pairs[i], pairs[i + 1]);
        event.sendEvent();
    }

    @Test
    public void pageviewsAreSentWithTheirParametersAndUserAgent() throws Exception {
        // Queues one response per expected hit; MockWebServer answers them in order.
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        send(BaseEvent.EventType.FULL_PAGEVIEW, "page", "home");
        RecordedRequest full = next(server);
        send(BaseEvent.EventType.PARTIAL_PAGEVIEW);
        RecordedRequest partial = next(server);

        assertEquals("/redot.gif?l=60&lsdata=-NOTSUP&screen=470x320&id=SCRIPT&et=view&hsrc=1&extra=page%3Dhome",
                full.getPath());
        // A partial page view is marked with hsrc=2 instead of 1. With no pairs, the extra value
        // is empty.
        assertTrue(partial.getPath().endsWith("&id=SCRIPT&et=view&hsrc=2&extra="));
        String ua = full.getHeader("User-Agent");
        assertTrue(ua, ua.startsWith("VoD/1.0 GemiusSDK/1.3.3 "));
        assertTrue(ua, ua.endsWith(" DeviceUID: " + UtilsAudience.getSavedDeviceId()));
        // Checks that the saved id is not empty; with an empty id, the User-Agent suffix check
        // above would pass trivially.
        assertFalse(UtilsAudience.getSavedDeviceId().isEmpty());
    }

    @Test
    public void failedHitIsRetriedWithAGrowingDelay() throws Exception {
        // Two failures, then a success, so the same hit should arrive three times.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse());
        send(BaseEvent.EventType.FULL_PAGEVIEW);
        AudienceEventManager manager = AudienceEventManager.getSingleton();
        String path = next(server).getPath();

        // The starting bound. Each delay must fall between the previous delay and three times that
        // value. Example: if the first delay is 8, the second must be between 8 and 24.
        int previous = 5;
        for (int attempt = 0; attempt < 2; attempt++) {
            Thread sender = (Thread) get(manager, "sendThread");
            while (sender.getState() != Thread.State.TIMED_WAITING) Thread.sleep(5);
            // Read only once the sender thread is in a timed wait, that is, sleeping between
            // attempts.
            int delay = (Integer) get(manager, "retryDelay");
            assertTrue("delay " + delay, delay >= previous && delay <= 3 * previous);
            previous = delay;
            sender.interrupt(); // ends the sleep instead of waiting it out
            // The retry must send exactly the same path as the first attempt.
            assertEquals(path, next(server).getPath());
        }
    }

    @Test
    public void cookieFromTheCollectorIsKeptAndSentBack() throws Exception {
        // The first answer sets a cookie, so the first request must carry none.
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "sid=abc"));
        server.enqueue(new MockResponse());
        send(BaseEvent.EventType.FULL_PAGEVIEW);
        assertNull(next(server).getHeader("Cookie"));
        ((Thread) get(AudienceEventManager.getSingleton(), "sendThread")).join(5000); // the answer is handled
        GemiusTestSupport.restart(); // the jar is read back from preferences
        send(BaseEvent.EventType.FULL_PAGEVIEW);
        // After the restart, the stored cookie is sent back unchanged.
        assertEquals("sid=abc", next(server).getHeader("Cookie"));
    }

    @Test
    public void disabledCookiesSendNcAndNoDeviceId() throws Exception {
        server.enqueue(new MockResponse());
        // Turned off before sending; tearDown turns cookies back on.
        Config.disableCookies(app);
        send(BaseEvent.EventType.FULL_PAGEVIEW);
        RecordedRequest hit = next(server);

        // With cookies off, nc=1 comes after the empty extra value, and the User-Agent has no
        // device id.
        assertTrue(hit.getPath().endsWith("&extra=&nc=1"));
        assertFalse(hit.getHeader("User-Agent").contains("DeviceUID"));
    }

    @Test
    public void queuedEventsGoOutTogetherWithinTheLengthLimit() throws Exception {
        send(BaseEvent.EventType.FULL_PAGEVIEW, "n", "0");
        RecordedRequest first = next(server); // unanswered until the others are queued
        // Padding of 1990 characters per event, so the four padded events cannot all fit in one
        // request under the 8000-character path check below.
        String big = new String(new char[1990]).replace('\0', 'x');
        for (int n = 1; n <= 4; n++) send(BaseEvent.EventType.PARTIAL_PAGEVIEW, "n", "" + n, "big", big);
        // Three answers: one for the first hit, which has been waiting, and one for each of the
        // two later batches.
        for (int n = 0; n < 3; n++) server.enqueue(new MockResponse());

        List<String> order = new ArrayList<>();
        List<Integer> sizes = new ArrayList<>();
        // Reads requests until all five events have been seen, recording the order of events and
        // how many each request carries.
        for (RecordedRequest hit = first; ; hit = next(server)) {
            assertTrue(hit.getPath().length() <= 8000);
            for (Map<String, String> e : events(hit)) order.add(e.get("n"));
            sizes.add(events(hit).size());
            if (order.size() == 5) break;
        }
        assertEquals("[0, 1, 2, 3, 4]", order.toString());
        // Exactly three requests: the lone first hit, then the four queued events split into two
        // batches, the first of which carries more than one event.
        assertEquals(3, sizes.size());
        assertTrue(sizes.toString(), sizes.get(1) > 1 && sizes.get(2) > 0);
    }

    @Test
    public void queueOutlivesARestart() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the event cannot be sent and is stored in the SDK's preferences
        // instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        send(BaseEvent.EventType.FULL_PAGEVIEW, "n", "kept");
        assertFalse(app.getSharedPreferences("AudienceSDK", 0).getString("pref_unsent_tracking_list", "").isEmpty());

        GemiusTestSupport.restart();
        shadowOf(cm).setActiveNetworkInfo(online);
        server.enqueue(new MockResponse());
        // The test relies on getting the manager singleton, once the network is back, to send the
        // stored event.
        AudienceEventManager.getSingleton();

        assertEquals("kept", events(next(server)).get(0).get("n"));
    }

    @Test
    public void extraMergesConfigAndEventPairsAndIsCutAt2000() throws Exception {
        Map<String, String> configured = new HashMap<>();
        configured.put("a", "config");
        configured.put("b", "config");
        // Writes the config's field directly; the finally block clears it so other tests see no
        // configured extras.
        AudienceConfig.getSingleton().extraParameters = configured;
        try {
            AudienceEvent event = new AudienceEvent(app);
            event.addExtraParameter("b", "event");
            // The event's b=event replaces the configured b. Pair order is not fixed, so both
            // orders are accepted below.
            String merged = UtilsAudience.getUri(event);
            event.addExtraParameter("long", new String(new char[2500]).replace('\0', 'y'));
            // The extra value is URL-decoded before its length is checked. The 2500-character pair
            // pushes it over the limit, and the result is cut to exactly 2000 characters.
            String cut = java.net.URLDecoder.decode(UtilsAudience.getUri(event).split("&extra=")[1], "UTF-8");

            assertTrue(merged, merged.endsWith("&extra=a%3Dconfig%7Cb%3Devent")
                    || merged.endsWith("&extra=b%3Devent%7Ca%3Dconfig"));
            assertEquals(2000, cut.length());
        } finally {
            AudienceConfig.getSingleton().extraParameters = null;
        }
    }
}
