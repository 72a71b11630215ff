/*
 * Drives a Player against the local collector and checks the stream events it sends. setUp resets
 * the SDK singletons before it starts the server and builds the player, so each test sends from
 * fresh state. hits keeps pulling requests and splitting them into events until enough have
 * arrived, since one request can carry several events. One test checks the order and fields for a
 * program with an ad; the other serialises the player through a Bundle and Parcel and checks that
 * the copy reports under the same player id.
 */
package com.gemius.sdk.stream;

import static com.gemius.sdk.audience.internal.GemiusTestSupport.events;
import static com.gemius.sdk.audience.internal.GemiusTestSupport.host;
import static com.gemius.sdk.audience.internal.GemiusTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.gemius.sdk.audience.internal.GemiusTestSupport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerTest {

    private Application app;
    private MockWebServer server;
    private Player player;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        GemiusTestSupport.restart();
        server = GemiusTestSupport.startCollector();
        // Ten empty 200 responses, one per request, queued for the hits these tests cause.
        for (int i = 0; i < 10; i++) server.enqueue(new MockResponse());
        player = new Player("vod-player", host(server), "SCRIPT", new PlayerData());
        // The player gets the application context before any event; the restored player in the
        // second test is given it again in the same way.
        player.setContext(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private List<Map<String, String>> hits(int count) throws Exception {
        List<Map<String, String>> all = new ArrayList<>();
        while (all.size() < count) all.addAll(events(next(server)));
        return all;
    }

    @Test
    public void programAndAdEventsAreSentAsStreamHits() throws Exception {
        ProgramData program = new ProgramData();
        program.setSeries("S1");
        program.setProgramType(ProgramData.ProgramType.VIDEO);
        player.newProgram("video-1", program);
        player.newAd("ad-1", new AdData());
        player.adEvent("video-1", "ad-1", 0, Player.EventType.BREAK, null);
        player.adEvent("video-1", "ad-1", 0, Player.EventType.PLAY, null);
        player.adEvent("video-1", "ad-1", 0, Player.EventType.COMPLETE, null);
        player.programEvent("video-1", 0, Player.EventType.PLAY, null);
        player.programEvent("video-1", 40, Player.EventType.PAUSE, null);
        player.programEvent("video-1", 40, Player.EventType.PLAY, null);
        // Moving the looper clock on by 300 seconds during playback yields the stream:continue
        // event in the expected list, and the COMPLETE offset of 340 is 40 plus those 300.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        player.programEvent("video-1", 340, Player.EventType.COMPLETE, null);

        // Ten events: two data events for the program and ad descriptions, three for the ad and
        // five for the program.
        List<Map<String, String>> hits = hits(10);
        List<String> names = new ArrayList<>();
        for (Map<String, String> hit : hits) {
            names.add(hit.get("et") + ":" + hit.get("_EC"));
            assertEquals("vod-player", hit.get("_SP"));
            // Every event must carry the same player instance id as the first one.
            assertEquals(hits.get(0).get("_SPI"), hit.get("_SPI"));
        }
        assertEquals("[data:streamcontent, data:streamspot, stream:break, stream:programstart, stream:complete,"
                + " stream:start, stream:pause, stream:play, stream:continue, stream:complete]", names.toString());
        // Event 0 describes the program: type VIDEO is sent as "video" and series S1 as _SCS.
        assertEquals("video", hits.get(0).get("_SCTE"));
        assertEquals("S1", hits.get(0).get("_SCS"));
        // Event 1 describes the ad and carries no program id.
        assertNull(hits.get(1).get("_SC"));
        // Event 3 is the ad's PLAY, sent as programstart with the ad id and a break type of "pre";
        // the ad played at offset 0, before the program's own PLAY.
        assertEquals("ad-1", hits.get(3).get("_SA"));
        assertEquals("pre", hits.get(3).get("_SBT"));
        // Event 6 is the program's PAUSE at offset 40, with hsrc 2.
        assertEquals("video-1", hits.get(6).get("_SC"));
        assertEquals("40", hits.get(6).get("_SCO"));
        assertEquals("2", hits.get(6).get("hsrc"));
    }

    @Test
    public void playerIsSavedIntoAndRestoredFromABundle() throws Exception {
        player.newProgram("video-1", null);
        player.programEvent("video-1", 0, Player.EventType.PLAY, null);
        // newProgram with null data still sends a description event, so two events are awaited,
        // and the id is taken from the first.
        String playerId = hits(2).get(0).get("_SPI");

        Bundle state = new Bundle();
        state.putSerializable("GEMIUS_PLAYER", player);
        Parcel parcel = Parcel.obtain();
        // Writing the Bundle to a Parcel and reading a new one back forces real serialisation, so
        // restored is a separate object; setDataPosition(0) rewinds the parcel before it is read.
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Player restored = (Player) Bundle.CREATOR.createFromParcel(parcel).getSerializable("GEMIUS_PLAYER");
        restored.setContext(app);
        restored.programEvent("video-1", 12, Player.EventType.PAUSE, null);

        Map<String, String> pause = hits(1).get(0);
        assertNotSame(player, restored);
        assertEquals("pause", pause.get("_EC"));
        // A matching _SPI shows that the player id survives serialisation, along with the program
        // id in _SC.
        assertEquals(playerId, pause.get("_SPI"));
        assertEquals("video-1", pause.get("_SC"));
        assertEquals("12", pause.get("_SCO"));
    }
}
