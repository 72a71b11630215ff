/*
 * Drives the RNPlayer view and the PlayerController native module as JavaScript would, against a
 * local MockWebServer. The server answers requests naming stats.example with the PACK video pack
 * and every other request with an mp3 body. Each test sets playerSetup props on the single view
 * built in startServer and uses play() to wait for the newest PlayerView child to start. It then
 * checks the logged requests, the PlayersMap registration and the messages sent to JavaScript.
 * JUnit makes a new instance per test, so the server, request log and view are fresh each time.
 */
package pl.prinolix.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import pl.lordator.player.PlayerView;
import pl.lordator.player.config.PlayerTestSupport;
import pl.prinolix.JavaScriptSide;
import pl.prinolix.R;
import pl.prinolix.feature.player.controller.PlayersMap;

/**
 * The RNPlayer view and the PlayerController module as JavaScript uses them. The video API (a host the
 * player names) and the streams are a local server.
 */
public class ReactPlayerTest extends JavaScriptSide {
    /** A video pack: a 10 s movie in one mp4 quality on the server (BASE). */
    private static final String PACK = ("{'result':{'0':{'playlist':[{'format':'wideo','length':10}],"
            + "'formats':{'wideo':{'mp4':[{'url':'BASEmovie.mp3','video_bitrate':'1500',"
            + "'vertical_resolution':'720','video_bitrate_mode':'constant'}]}},"
            + "'license':{'allowedDevices':['mobile'],'rating':'rating_all','geoIP':1,'adult':0,"
            + "'source':{'name':'Src','providerLogo':{'imageUrl':''}}},"
            + "'meta':{'title':'Movie','UUID':'a-1','OID':'o1','tags':['a'],'cuePoints':[]},"
            + "'config':{'namespaceMeta':{'docOwner':'owner'}}}}}").replace('\'', '"');

    private final MockWebServer server = new MockWebServer();
    /**
     * Written by the server's threads and read by the test thread, hence the copy-on-write list.
     * Each entry is the request line plus the body, in arrival order.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Setups never replace this view; each playerSetup adds a PlayerView child to it, and events
     * to JavaScript carry this view's id.
     */
    private View player;

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Recorded before answering, so an assertion can check the body of a pack request
                // (its ID_Publikacji) even when a later step fails.
                requests.add(request.getRequestLine() + " " + request.getBody().readUtf8());
                if (request.getRequestLine().contains("stats.example")) {
                    return new MockResponse().setBody(PACK.replace("BASE", server.url("/").toString()));
                }
                // Every request not naming stats.example, the stream included, gets this same
                // audio body.
                return new MockResponse().setHeader("Content-Type", "audio/mpeg").setBody(PlayerTestSupport.mp3(400));
            }
        });
        // Port 0 lets the system pick a free loopback port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        serveNamedHosts(server);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes Robolectric report a connected Wi-Fi network as the active one.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Created after the server and network are ready, so the view can use them from its first
        // setup.
        player = host.createView("RNPlayer");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private static String setup(String mvpId, boolean focused) {
        // ID fills both mvpId and mvpIdSubtitles, so setup("123", true) gives mvpId "123" and
        // mvpIdSubtitles "123-sub". FOCUSED becomes a bare true or false, and single quotes become
        // JSON double quotes.
        return ("{'focused':FOCUSED,'keepWatching':false,'mvpId':'ID','videoType':'movie','mvpIdSubtitles':'ID-sub',"
                + "'seekTimeInterval':0,'descriptionUrl':'http://vod.example/d','adsArea':'film','keywords':['a','b'],"
                + "'appVersion':'4.1.4','gemiusPlayerId':'g1','autoPlay':true,'thumbUrl':''}")
                .replace("ID", mvpId).replace("FOCUSED", "" + focused).replace('\'', '"');
    }

    @Test
    public void playerSetupPlaysTheConfiguredVideoUntilAnUnfocusedSetupReleasesIt() throws Exception {
        PlayersMap players = app.component().playersMap();
        host.setProp(player, "playerSetup", setup("123", true));
        PlayerView first = play();
        // The pack is fetched before any stream, so the first request is the pack request; the
        // message prints it on failure.
        assertTrue(requests.get(0), requests.get(0).contains("\"ID_Publikacji\":\"123\""));
        assertSame(player, players.getPlayer("123"));

        host.setProp(player, "playerSetup", setup("456", true));
        PlayerView second = play();
        // The stream requests of the first video come first in the log, so the newest pack request
        // is taken instead of an index.
        assertTrue(lastPackRequest().contains("\"ID_Publikacji\":\"456\""));
        assertFalse(first.isActive()); // one player plays at a time
        assertSame(player, players.getPlayer("456"));

        // The same id with focused false stops and deactivates that player rather than starting
        // another.
        host.setProp(player, "playerSetup", setup("456", false));
        assertFalse(second.isPlaying());
        assertFalse(second.isActive());
    }

    @Test
    public void fullScreenAndTheMovieEndReachJavaScript() throws Exception {
        host.setProp(player, "playerSetup", setup("123", true));
        play();
        player.findViewById(R.id.fullscreen_button).performClick();
        idle();
        // Events go through RCTEventEmitter.receiveEvent with the view's id as the first argument.
        String event = "RCTEventEmitter.receiveEvent [" + player.getId() + ",";
        assertEquals(event + "\"fullScreenToggled\",{\"fullScreen\":true}]", lastToJs());
        assertTrue(ReactPlayerRootView.findView(mainScreen.get()).isFullscreen());

        // The pack's single playlist entry has length 10, so this waits out the movie. waitFor
        // advances the main clock 100 ms per step.
        waitFor(() -> lastToJs().contains("movieEnded"));
        assertEquals(event + "\"movieEnded\",{}]", lastToJs());
        // Fullscreen is turned off by the message just before movieEnded, so the movie end leaves
        // fullscreen first.
        assertEquals(event + "\"fullScreenToggled\",{\"fullScreen\":false}]", toJs().get(toJs().size() - 2));
        assertFalse(ReactPlayerRootView.findView(mainScreen.get()).isFullscreen());
    }

    @Test
    public void playerControllerDrivesThePlayerRegisteredUnderTheVideoId() throws Exception {
        host.setProp(player, "playerSetup", setup("123", true));
        PlayerView playing = play();
        // Waits for some playback time, so the resolved time is not just a starting value.
        waitFor(() -> playing.getMainStreamTime() >= 1);
        call("PlayerController", "getMovieCurrentTime", "[\"123\"]");
        assertEquals("PlayerController.getMovieCurrentTime resolve [" + playing.getMainStreamTime() + "]", lastToJs());
        call("PlayerController", "pausePlayer", "[\"123\"]");
        assertFalse(playing.isPlaying());
        // A pause keeps the stream prepared; only playing stops.
        assertTrue(playing.isPrepared());

        // Switching the movie type adds a new PlayerView that loads mvpIdSubtitles, here
        // "123-sub".
        call("PlayerController", "switchMovieType", "[\"123\"]");
        PlayerView subtitled = play();
        assertTrue(lastPackRequest().contains("\"ID_Publikacji\":\"123-sub\""));
        call("PlayerController", "stopPlayer", "[\"123\"]");
        assertFalse(subtitled.isPlaying());
        // After stopPlayer the player gives no current time, so the promise rejects with the
        // message below.
        call("PlayerController", "getMovieCurrentTime", "[\"123\"]");
        assertEquals("PlayerController.getMovieCurrentTime reject [\"Error\",\"Can not get current time for movie 123\"]",
                lastToJs());

        host.setProp(player, "playerSetup", setup("789", true));
        PlayerView next = play();
        call("PlayerController", "releasePlayer", "[\"789\"]");
        assertFalse(next.isActive());
        // releasePlayer also removes the video id from PlayersMap.
        assertNull(app.component().playersMap().getPlayer("789"));
    }

    private String lastPackRequest() {
        // Gives the newest request naming stats.example, or null when the log holds none.
        String last = null;
        for (String request : requests) {
            last = request.contains("stats.example") ? request : last;
        }
        return last;
    }

    /** Lets the newest setup fetch its pack, run its pre-roll by the main thread's clock and start the movie. */
    private PlayerView play() throws Exception {
        // Each setup adds its PlayerView last, so the last child belongs to the newest setup.
        PlayerView newest = (PlayerView) ((ViewGroup) player).getChildAt(((ViewGroup) player).getChildCount() - 1);
        waitFor(newest::isPlaying);
        return newest;
    }

    /** Runs the main thread until the condition holds, its clock running ten times the real one. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Real-time limit of 15 s; the loop fails with "timed out" once it passes.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass advances the main looper 100 ms but sleeps only 10 ms, so the main clock
            // runs ten times faster. The sleep gives the server and player threads real time to
            // work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
