/*
 * Drives the events provider against a local MockWebServer and checks both ways a report begins
 * before its POST. With no uuid, a GET to me supplies the uuid (as etag) and the blocked accounts.
 * With a known uuid, only the blocked list is fetched. Answers are queued in the order the
 * provider asks, so takeRequest returns the lookup first and the POST second. The POST body shows
 * which events survive the blocked list.
 */
package pl.lordator.fidget.player.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import pl.lordator.fidget.player.creator.EventsCreator;
import pl.lordator.fidget.player.events.container.Events;
import pl.lordator.fidget.player.events.model.kropka.KropkaEvent;
import pl.lordator.fidget.player.events.model.media_stats.MessageEvent;
import pl.lordator.fidget.player.model.event.EventsResponse;

/**
 * J5 events reporting, through the provider that EventsService builds (its creator pointed at the
 * local server).
 */
public class EventsProviderTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * One kropka START event and one media-stats message. The message's count 1 and request time
     * 250 later appear in the body as "count":"1" and "time":"0.25", so the time is sent divided
     * by 1000, as a string.
     */
    private static Events batch() {
        MessageEvent message = new MessageEvent();
        message.setCount(1);
        message.setRequestTime(250);
        Events events = new Events();
        events.add(new KropkaEvent(KropkaEvent.Type.START));
        events.add(message);
        return events;
    }

    @Test
    public void fetchesUserDataOrBlockedAccountsThenPostsTheBatch() throws Exception {
        String url = server.url("/v2/").toString();
        // No uuid yet: the user data gives it (etag) and the blocked accounts.
        server.enqueue(new MockResponse().setBody("{\"etag\":\"u-1\",\"blockedAC\":[\"video-stats\"]}"));
        // The POST's answer gives postInterval 700, which the returned EventsResponse exposes.
        server.enqueue(new MockResponse().setBody("{\"status\":\"ok\",\"postInterval\":700,\"blockedAC\":[\"video-stats\"]}"));

        // A null uuid is what makes the provider call me before posting.
        EventsResponse response = EventsCreator.create(url, null, null).createProvider().reportEvents(batch());

        RecordedRequest me = server.takeRequest();
        assertEquals("GET", me.getMethod());
        assertEquals("/v2/me?_ac=events", me.getPath());
        RecordedRequest post = server.takeRequest();
        assertEquals("POST", post.getMethod());
        assertEquals("/v2/", post.getPath());
        // The uuid learned from the etag goes out as the ea_uuid cookie.
        assertEquals("ea_uuid=u-1", post.getHeader("Cookie"));
        String body = post.getBody().readUtf8();
        assertTrue(body, body.startsWith("[{\"_ac\":\"kropka-stats\",\"_et\":\"VidEvent\",\"_gu\":\"u-1\",\"VE\":\"START\""));
        // video-stats is blocked, so the message event is left out and the batch starts with the
        // kropka event.
        assertFalse(body, body.contains("video-stats"));
        assertNull(response.getError());
        assertEquals("u-1", response.getEventsApiUuid());
        assertEquals(700, response.getPostInterval());

        // A known uuid without the blocked list: that list is fetched, and nothing is blocked.
        server.enqueue(new MockResponse().setBody("{\"blockedAC\":[]}"));
        server.enqueue(new MockResponse().setBody("{\"status\":\"ok\"}"));

        // With u-2 given, there is no me call, and the uuid is in the cookie from the first
        // request.
        EventsCreator.create(url, "u-2", null).createProvider().reportEvents(batch());

        RecordedRequest blocked = server.takeRequest();
        assertEquals("/v2/get_blocked_ac?_ac=events", blocked.getPath());
        assertEquals("ea_uuid=u-2", blocked.getHeader("Cookie"));
        body = server.takeRequest().getBody().readUtf8();
        // An empty blocked list keeps the message event, tagged with u-2 as _gu.
        assertTrue(body, body.contains("{\"_ac\":\"video-stats\",\"_et\":\"player\",\"_gu\":\"u-2\"")
                && body.contains("\"time\":\"0.25\"") && body.contains("\"count\":\"1\""));
    }
}
