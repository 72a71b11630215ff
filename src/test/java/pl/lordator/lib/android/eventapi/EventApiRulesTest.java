/*
 * Checks the event API's delivery rules against a mock server. Each test queues the server's
 * answers, records views and calls deliver, then reads back the requests in the order they were
 * made. The cases cover splitting a large queue into requests under 1 MB, keeping a batch after a
 * 413 or empty answer, and identifying again once a remote id's lifetime has passed. They also
 * cover holding events until the post interval opens, stopping after a 403, and a focus event
 * whose location lookup throws.
 */
package pl.lordator.lib.android.eventapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.ILocationManager;
import android.location.LocationManager;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The delivery rules: queue limits, failed answers, expiry, throttling and the 403 block. */
public class EventApiRulesTest extends EventApiHost {

    /**
     * Builds a string of length copies of c, so an event's payload has a known size.
     */
    private static String pulse(char c, int length) {
        char[] chars = new char[length];
        Arrays.fill(chars, c);
        return new String(chars);
    }

    @Test
    public void oversizedEventIsDroppedAndBucketsStayUnderTheRequestSize() throws Exception {
        init();
        // These 71 server errors answer the 71 v3/me requests read below, before the identifying
        // answer is reached.
        for (int i = 0; i < 71; i++) {
            server.enqueue(new MockResponse().setResponseCode(500));
        }
        answer(IDENTIFIED, SENT, SENT);
        // At 17 KB this event is dropped outright: the last assertion finds no run of 64 'z' in
        // either request.
        view(pulse('z', 17 * 1024), "big", null);
        for (int i = 0; i < 70; i++) {
            // Seventy events of 15360 characters plus the index come to over 1,075,200 characters,
            // more than the 1,048,576 of 1 MB, so they cannot share one request.
            view(pulse((char) ('A' + i % 26), 15 * 1024) + i, "p" + i, null);
        }
        view("last", "p", null);
        deliver();
        for (int i = 0; i < 71; i++) {
            next("v3/me");
        }
        view("after", "p", null);
        deliver();
        next("v3/me");

        JSONArray first = next("v3").getJSONArray("events");
        view("end", "p", null);
        deliver();
        JSONArray rest = next("v3").getJSONArray("events");
        assertTrue(first.toString().length() < 1024 * 1024);
        assertTrue(first.length() < 70);
        // 73 is the 70 filler events plus "last", "after" and "end"; the oversized event is the
        // only one missing.
        assertEquals(73, first.length() + rest.length());
        // "end" arriving as the final event shows the queue's order is kept across both requests.
        assertEquals("end", rest.getJSONObject(rest.length() - 1).getJSONObject("data").getString("PU"));
        assertFalse((first.toString() + rest).contains(pulse('z', 64)));
    }

    @Test
    public void rejectedAndEmptyAnswersKeepTheBucketForTheNextSend() throws Exception {
        init();
        answer(IDENTIFIED);
        // The first send is rejected with 413 and the second gets an empty 200, so the sends carry
        // 1, 2 and then 3 events.
        server.enqueue(new MockResponse().setResponseCode(413));
        server.enqueue(new MockResponse());
        answer(SENT);
        view("uuid-1", "pub-1", null);
        deliver();
        view("uuid-2", "pub-2", null);
        deliver();
        view("uuid-3", "pub-3", null);
        deliver();

        next("v3/me");
        assertEquals(1, next("v3").getJSONArray("events").length());
        assertEquals(2, next("v3").getJSONArray("events").length());
        assertEquals(3, next("v3").getJSONArray("events").length());
    }

    @Test
    public void expiredRemoteIdIsIdentifiedAgainWithoutIt() throws Exception {
        init();
        // The "old" id has a lifetime of 1 and "sid" one of 3600000; with postInterval -1 the
        // first delivery sends at once.
        answer("{\"postInterval\":-1,\"ids\":{\"old\":{\"value\":\"o-1\",\"lifetime\":1},"
                + "\"sid\":{\"value\":\"s-1\",\"lifetime\":3600000}}}", SENT, IDENTIFIED, SENT);
        view("uuid-1", "pub-1", null);
        deliver();
        next("v3/me");
        next("v3");
        // The 5 ms sleep outlasts the lifetime of 1, so the next delivery identifies again
        // carrying only "sid".
        Thread.sleep(5);
        view("uuid-2", "pub-2", null);
        deliver();

        JSONObject ids = next("v3/me").getJSONObject("ids");
        assertEquals("s-1", ids.getString("sid"));
        assertFalse(ids.has("old"));
        next("v3");
    }

    @Test
    public void postIntervalHoldsEventsUntilTheWindowOpens() throws Exception {
        init();
        answer("{\"postInterval\":300,\"ids\":{\"sid\":{\"value\":\"s-1\",\"lifetime\":3600000}}}",
                "{\"postInterval\":60000}");
        view("uuid-1", "pub-1", null);
        deliver();
        next("v3/me");
        // With a post interval of 300 only the identify request has been made, and the event waits
        // in the queue.
        assertEquals(1, server.getRequestCount());

        // Sleeping 400 passes the 300 window, so the next delivery sends both held events
        // together.
        Thread.sleep(400);
        view("uuid-2", "pub-2", null);
        deliver();
        assertEquals(2, next("v3").getJSONArray("events").length());
        view("uuid-3", "pub-3", null);
        deliver();
        // The send's answer set postInterval to 60000, so the third view stays queued and the
        // count remains 2.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void forbiddenSendBlocksEveryLaterRequest() throws Exception {
        init();
        answer(IDENTIFIED);
        server.enqueue(new MockResponse().setResponseCode(403));
        view("uuid-1", "pub-1", null);
        deliver();
        next("v3/me");
        next("v3");

        view("uuid-2", "pub-2", null);
        deliver();
        // After the 403 the second delivery makes no request; the count holds the identify and the
        // failed send.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void failedLocationLookupLeavesFocusEventsWithoutAPlace() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Every call on this service returns null; it only gives the LocationManager below a
        // backing service.
        ILocationManager service = (ILocationManager) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {ILocationManager.class}, (proxy, method, args) -> null);
        // With location permission granted the lookup is tried, and getAllProviders throws
        // SecurityException.
        shadowOf(app).setSystemService(Context.LOCATION_SERVICE, new LocationManager(app, service) {
            @Override
            public List<String> getAllProviders() {
                throw new SecurityException("location denied");
            }
        });
        init();
        answer(IDENTIFIED, SENT);
        Robolectric.buildActivity(Activity.class).setup();
        deliver();
        next("v3/me");

        JSONObject gotFocus = data(next("v3"), 0);
        assertEquals("got_focus", gotFocus.getString("VE"));
        // The got_focus event is still sent, only without VG.
        assertFalse(gotFocus.has("VG"));
    }
}
