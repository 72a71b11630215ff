/*
 * Opens the TV player from the React Native TvPlayerModule and checks playback end to end against
 * a MockWebServer on 127.0.0.1. The dispatcher answers the video API's request with the PACK
 * description and every other request with an MP3 body. PlayerTestSupport.serveNamedHosts routes
 * the named hosts to this port, and the connectivity shadow reports an active Wi-Fi network. The
 * test waits until the player fetches media and JavaScript receives a movie-time event. It then
 * checks the first recorded request's body and confirms that destroying the activity stops
 * playback.
 */
package pl.prinolix.feature.tvPlayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ProxySelector;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import pl.lordator.player.PlayerView;
import pl.lordator.player.config.PlayerTestSupport;
import pl.prinolix.AppTestRunner;
import pl.prinolix.R;

/**
 * A10: the TV player JavaScript opens. The video API's fixed name reaches a local server through a
 * proxy, as a run points it at this machine; the server also serves the stream.
 */
@RunWith(AppTestRunner.class)
public class TvPlayerActivityTest {

    /**
     * The description is written with single quotes, which are turned into double quotes to make
     * JSON. "BASE" is replaced on each request with the server's root URL, so the stream URL
     * points back at this server.
     */
    private static final String PACK = ("{'result':{'0':{'playlist':[{'format':'wideo','length':3}],"
            + "'formats':{'wideo':{'mp4':[{'url':'BASEmovie.mp3','video_bitrate':'1500',"
            + "'vertical_resolution':'720','video_bitrate_mode':'constant'}]}},"
            + "'license':{'allowedDevices':['mobile'],'rating':'rating_all','geoIP':1,'adult':0,"
            + "'source':{'name':'Src','providerLogo':{'imageUrl':''}}},"
            + "'meta':{'title':'Movie','UUID':'a-1','OID':'o1','tags':['a']},"
            + "'config':{'namespaceMeta':{'docOwner':'owner'}}}}}").replace('\'', '"');

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * The default ProxySelector is kept so stopTheServer can put it back, since routing the named
     * hosts through this server replaces it.
     */
    private final ProxySelector system = ProxySelector.getDefault();

    @Before
    public void startTheServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matching on the request line works because a request sent through a proxy
                // carries the full URL, host included, in that line.
                if (request.getRequestLine().contains("stats.example")) {
                    return new MockResponse().setBody(PACK.replace("BASE", server.url("/").toString()));
                }
                // Every other request, including the stream fetch, gets a generated MP3 body typed
                // audio/mpeg.
                return new MockResponse().setHeader("Content-Type", "audio/mpeg").setBody(PlayerTestSupport.mp3(120));
            }
        });
        // Port 0 lets the system pick a free port, which getPort reads back.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        PlayerTestSupport.serveNamedHosts(server.getPort());
        // Code that asks the ConnectivityManager for the active network now sees a connected Wi-Fi
        // link.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void stopTheServer() throws IOException {
        ProxySelector.setDefault(system);
        server.shutdown();
    }

    /**
     * Polls until the condition holds or 20 seconds of real time pass. On timeout it returns
     * quietly, so callers must assert afterwards. Each round moves the main looper stepMs of
     * virtual time and sleeps 10 ms of real time so that the server and player threads can
     * progress.
     */
    private static void waitFor(Callable<Boolean> condition, long stepMs) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            Thread.sleep(10);
        }
    }

    @Test
    public void playsTheMovieAndReportsItsTimeToJavaScript() throws Exception {
        ReactInstanceManager bridge = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager();
        // The argument gets the same single-to-double quote replacement as PACK.
        bridge.invoke("TvPlayerModule", "openTvPlayer", ("[{'focused':true,'keepWatching':false,'mvpId':'123.4',"
                + "'videoType':'movie','mvpIdSubtitles':'','seekTimeInterval':0,'descriptionUrl':'https://vod.example/d',"
                + "'adsArea':'vod/tv','keywords':['a'],'appVersion':'4.1.4','gemiusPlayerId':'tv',"
                + "'autoPlay':true,'thumbUrl':'https://img.example/t.jpg'}]").replace('\'', '"'));
        // openTvPlayer only records a start intent; the activity is built from that intent here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<TvPlayerActivity> controller = Robolectric.buildActivity(TvPlayerActivity.class, intent).setup();
        PlayerView player = controller.get().findViewById(R.id.tv_player_view);

        // Through the pre-roll, which the ad stand-in times by the main clock, that clock runs ahead;
        // then it keeps pace with the player's.
        waitFor(() -> server.getRequestCount() > 1, 100);
        List<String> toJs = bridge.getCurrentReactContext().getMessagesToJs();
        // The pattern accepts a single digit from 1 to 9 as movieTime. A time of 0, or of 10 or
        // more, does not match. The brackets are escaped because matches takes a regular
        // expression.
        String moved = "RCTDeviceEventEmitter.emit \\[\"onMovieTimeChange\",\\{\"movieTime\":[1-9],\"mvpId\":\"123.4\"}]";
        // Steps of 10 ms keep virtual time near real playback, so the last message is caught while
        // movieTime still has one digit.
        waitFor(() -> toJs.size() > 0 && toJs.get(toJs.size() - 1).matches(moved), 10);
        // Repeating the match as an assertion reports the full message list if the wait above
        // timed out.
        assertTrue(toJs.toString(), toJs.get(toJs.size() - 1).matches(moved));
        assertTrue(player.isPlaying());
        // takeRequest returns the earliest recorded request, and its body has to carry the mvpId
        // under ID_Publikacji.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"ID_Publikacji\":\"123.4\""));
        controller.pause().stop().destroy();
        assertFalse(player.isPlaying());
    }
}
