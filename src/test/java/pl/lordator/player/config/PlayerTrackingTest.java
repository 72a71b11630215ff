/*
 * Runs a player session per test under a chosen ConsentConfig and checks what reaches the ad tag,
 * the events API and a Gemius collector. Before each test the events API's identify and post
 * endpoints are answered through answers. sent collects the posted bodies and count tallies
 * substrings in them, so most assertions count an event's marker across a session. The Gemius
 * tests use a separate collector server from GemiusTestSupport.
 */
package pl.lordator.player.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.gemius.sdk.audience.internal.GemiusTestSupport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import pl.lordator.player.R;

/**
 * Ads, the Kropka and media-stats events and Gemius stream measurement of a session, each as its
 * consent allows, driven as a host drives the player view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerTrackingTest extends PlayerTestSupport {

    /**
     * Requests to *.example reach the server through the proxy, so their request lines carry the
     * absolute URL that this prefix matches.
     */
    private static final String EVENTS = "POST http://events.example/v2/";

    @Before
    public void answerTheEventsApi() {
        // The etag u-1 comes back later as the ea_uuid cookie on posts.
        answers.put("events.example/v2/me", new MockResponse().setBody("{\"etag\":\"u-1\",\"blockedAC\":[]}"));
        // Each post is answered ok with a post interval of 300.
        answers.put(EVENTS, new MockResponse().setBody("{\"status\":\"ok\",\"postInterval\":300}"));
    }

    private PlayerConfig.Builder config(ConsentConfig.Builder consent) {
        return config("1").withConsentConfig(consent.build());
    }

    /** The bodies of the events requests so far, in order. */
    private List<String> sent() {
        List<String> bodies = new ArrayList<>();
        for (RecordedRequest request : requests(EVENTS)) {
            // clone keeps the recorded body readable for later calls.
            bodies.add(request.getBody().clone().readUtf8());
        }
        return bodies;
    }

    /**
     * Counts across all bodies, resuming one character after each match, so overlapping matches
     * count: "aa" is found twice in "aaa".
     */
    private static int count(List<String> bodies, String part) {
        int count = 0;
        for (String body : bodies) {
            for (int i = body.indexOf(part); i >= 0; i = body.indexOf(part, i + 1)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void aPreRollOfTheDfpTagPlaysWithTheMoviePausedAndTheMovieFollowsWithItsMidRollMarks() throws Exception {
        // Ads and media stats are consented and a DFP slot is set; the id and CMS id go on the
        // builder's fields.
        PlayerConfig.Builder builder = config(new ConsentConfig.Builder().withAdsEnabled(true).withMediaStatsEnabled(true))
                .withDfpSlot("slot");
        builder.dfpId = "123";
        builder.dfpCmsId = "9";
        View ads = view.findViewById(R.id.ads_container);

        view.initialize(builder.build(), listener);
        waitFor(() -> ads.getVisibility() == View.VISIBLE);

        // The first AdsInput log line holds the ad URL; its ad unit path joins the dfp id, site,
        // area and slot from the config.
        String tag = ShadowLog.getLogsForTag("AdsInput").get(0).msg;
        assertTrue(tag, tag.startsWith("ads url: http://pubads.g.doubleclick.net/gampad/ads?")
                && tag.contains("iu=/123/site/area/slot") && tag.contains("cmsid=9") && tag.contains("ad_rule=1"));
        // While the pre-roll plays, the movie has not been prepared.
        assertFalse(listener.heard("prepared movie"));
        // Moving the clock 15 s lets the pre-roll run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitFor(() -> listener.heard("started movie"));
        assertEquals(View.GONE, ads.getVisibility());
        waitFor(() -> count(sent(), "\"eventType\":\"message\"") == 1);

        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888));
        view.findViewById(R.id.seek_bar).draw(canvas);
        // One rectangle is drawn on the seek bar, matching the pack's single cue point at 2000.
        assertEquals(1, shadowOf(canvas).getRectPaintHistoryCount());
    }

    @Test
    public void anAdTagThatCannotLoadLetsTheMoviePlayAndIsReportedAsAnAdError() throws Exception {
        // With no active network the ad tag cannot load.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        view.initialize(config(new ConsentConfig.Builder().withAdsEnabled(true).withMediaStatsEnabled(true)).build(), listener);
        waitFor(() -> listener.heard("started movie"));
        // The failed tag is posted once as error 2053; the assertions below show it marked as not
        // affecting playback, and no kropka-stats sent without that consent.
        waitFor(() -> count(sent(), "\"errorNumber\":\"2053\"") == 1);

        assertEquals(View.GONE, view.findViewById(R.id.ads_container).getVisibility());
        assertEquals(1, count(sent(), "\"playbackaffected\":\"0\""));
        assertEquals(0, count(sent(), "kropka-stats"));
    }

    @Test
    public void aSessionsKropkaAndMediaStatsEventsGoOutInBatchesUnderOneEventsId() throws Exception {
        view.initialize(config(new ConsentConfig.Builder().withKropkaEventsEnabled(true).withMediaStatsEnabled(true))
                .build(), listener);
        waitFor(() -> listener.heard("close"));
        // Counting waits until the unload event has been posted.
        waitFor(() -> count(sent(), "\"eventType\":\"unload\"") == 1);

        List<String> sent = sent();
        for (String event : new String[]{"DOCUMENT_READY", "PLAYER_READY", "PLAYER_PLAY_READY", "PLAYING_AUTOSTART",
                "BUFFERING_START", "PLAYING_END"}) {
            assertEquals(event, 1, count(sent, "\"VE\":\"" + event + "\""));
        }
        for (String event : new String[]{"init", "playbackstart", "playback"}) {
            assertEquals(event, 1, count(sent, "\"eventType\":\"" + event + "\""));
        }
        // More than one post, yet fewer posts than "_et" markers, so at least one post carried
        // several events.
        assertTrue(sent.toString(), sent.size() > 1 && sent.size() < count(sent, "\"_et\""));
        // One identify call serves the whole session.
        assertEquals(1, requests("events.example/v2/me").size());
        // The last post carries the etag from the identify answer as its cookie.
        assertEquals("ea_uuid=u-1", requests(EVENTS).get(sent.size() - 1).getHeader("Cookie"));
        // %3A is the URL-encoded colon, so the first body carries mvp:1.
        assertTrue(sent.get(0), sent.get(0).contains("\"mvp\":\"mvp%3A1\""));
    }

    @Test
    public void gemiusHearsTheProgramOfTheSession() throws Exception {
        GemiusTestSupport.restart();
        MockWebServer collector = GemiusTestSupport.startCollector();
        // Ten empty answers are queued for the collector's requests.
        for (int i = 0; i < 10; i++) collector.enqueue(new MockResponse());
        view.initialize(config(new ConsentConfig.Builder().withGemiusEventsEnabled(true))
                .withGemius(GemiusTestSupport.host(collector), "SCRIPT", "vod-player").build(), listener);
        waitFor(() -> view.getMainStreamTime() >= 1);
        view.pause();
        view.resume();
        waitFor(() -> listener.heard("close"));

        List<Map<String, String>> hits = new ArrayList<>();
        while (hits.size() < 5) hits.addAll(GemiusTestSupport.events(GemiusTestSupport.next(collector)));
        collector.shutdown();
        List<String> names = new ArrayList<>();
        for (Map<String, String> hit : hits) {
            names.add(hit.get("et") + ":" + hit.get("_EC"));
            assertEquals("vod-player", hit.get("_SP"));
            assertEquals("1", hit.get("_SC"));
        }
        assertEquals("[data:streamcontent, stream:programstart, stream:pause, stream:play, stream:complete]",
                names.toString());
        assertEquals("Movie title", hits.get(0).get("_SCT"));
        // The pause reports 1, after waiting for stream time 1, and completion reports 3, the
        // playlist's length.
        assertEquals("1", hits.get(2).get("_SCO"));
        assertEquals("3", hits.get(4).get("_SCO"));
    }

    @Test
    public void withoutTheirConsentsMediaStatsAndGemiusHearNothing() throws Exception {
        MockWebServer collector = GemiusTestSupport.startCollector();
        // Gemius is configured but not consented, and media stats are off.
        view.initialize(config(new ConsentConfig.Builder().withKropkaEventsEnabled(true))
                .withGemius(GemiusTestSupport.host(collector), "SCRIPT", "vod-player").build(), listener);
        waitFor(() -> listener.heard("close"));
        waitFor(() -> count(sent(), "PLAYING_END") == 1);

        assertEquals(0, count(sent(), "video-stats"));
        assertEquals(0, collector.getRequestCount());
        collector.shutdown();
    }

    @Test
    public void theOneShotEventsGoOutOnceASessionThoughTwoClipsStart() throws Exception {
        // Puts a 3-second bumper clip before the movie, its url /bumper.mp3 served by the default
        // stream answer.
        apiResponse = apiResponse.replace("\"playlist\":[", "\"playlist\":[{\"format\":\"bumper\",\"length\":3},")
                .replace("\"formats\":{", "\"formats\":{\"bumper\":{\"mp4\":[{\"url\":\"" + server.url("/bumper.mp3")
                        + "\",\"video_bitrate\":\"500\",\"vertical_resolution\":\"360\",\"video_bitrate_mode\":\"constant\"}]},");
        PlayerConfig.Builder config = config(new ConsentConfig.Builder().withKropkaEventsEnabled(true));
        view.initialize(config.build(), listener);
        waitFor(() -> listener.heard("close"));
        assertTrue(listener.calls.toString(), listener.calls.indexOf("started bumper") < listener.calls.indexOf("started movie"));

        // A second session reuses the builder with the bumper skipped.
        view.initialize(config.withSkipBumper(true).build(), listener);
        // Waits until a second close call is heard.
        waitFor(() -> listener.calls.lastIndexOf("close") > listener.calls.indexOf("close"));
        // Three PLAYING_END events: two from the first session's bumper and movie, one from the
        // second session's movie.
        waitFor(() -> count(sent(), "PLAYING_END") == 3);

        for (String event : new String[]{"PLAYER_READY", "PLAYER_PLAY_READY", "PLAYING_AUTOSTART"}) {
            // Two of each, one per session, even though the first session started two clips.
            assertEquals(event, 2, count(sent(), "\"VE\":\"" + event + "\""));
        }
    }
}
