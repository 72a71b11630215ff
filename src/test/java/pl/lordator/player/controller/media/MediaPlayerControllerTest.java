/*
 * Runs the MediaPlayer engine of BasePlayerController against a local server. The test itself
 * serves as PlayerCallback and ItemExecutor, so each callback appends its name to calls and the
 * assertions read that order. The server answers the item's URL with a redirect, and
 * ShadowMediaPlayer is told the redirect target's duration, so the shadowed platform player can
 * prepare and finish it. waitFor moves Robolectric's main looper forward while real threads run;
 * that is how the prepare, the start and the end are reached.
 */
package pl.lordator.player.controller.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import pl.lordator.player.NullPlayerListener;
import pl.lordator.player.PlayerType;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.controller.BasePlayerController;
import pl.lordator.player.controller.PlayerCallback;
import pl.lordator.player.controller.PlayerController;
import pl.lordator.player.controller.surface.RenderViewController;
import pl.lordator.player.playlist.item.AdsItem;
import pl.lordator.player.playlist.item.ItemExecutor;
import pl.lordator.player.playlist.item.MessageItem;
import pl.lordator.player.playlist.item.PlaylistItem;
import pl.lordator.player.track.event.SingleEventControl;
import pl.lordator.player.track.model.VideoType;

/**
 * The MediaPlayer engine (older devices): the stream URL is tagged with the session, its redirect
 * resolved, and the platform player prepared, started, paused and completed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaPlayerControllerTest implements PlayerCallback, ItemExecutor {

    /**
     * Started in the test and shut down after each test.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Callback names in the order the controller reported them.
     */
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void playsTheRedirectedStreamUntilItCompletes() throws Exception {
        // Bound to loopback; port 0 lets the system pick a free port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String cdnUrl = server.url("/cdn/movie.mp4").toString();
        // Only one response is queued, the redirect. The CDN URL is not fetched from the server;
        // the shadowed MediaPlayer plays it from the media info registered below.
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", cdnUrl));
        Context context = RuntimeEnvironment.getApplication();
        // In Robolectric's MediaInfo the arguments are duration and preparation delay: 3000 ms of
        // media, prepared after 100 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(cdnUrl)),
                new ShadowMediaPlayer.MediaInfo(3000, 100));
        // Session id "s1" is the value the request path must carry.
        PlayerController controller = new BasePlayerController.Builder(context)
                .withPlayerCallback(this)
                .withPlayerConfig(new PlayerConfig.Builder("1", "100", "site", "area", "7").build())
                .withPlayerListener(new NullPlayerListener())
                .withRenderViewProvider(new RenderViewController(new AspectRatioFrameLayout(context)))
                .withSingleEventControl(new SingleEventControl(true))
                .withSessionId("s1")
                .withItemExecutor(this)
                .build(PlayerType.MEDIA_PLAYER);

        controller.play(new PlaylistItem.Builder(server.url("/movie.mp4").toString())
                .withVideoType(VideoType.MOVIE).build());
        waitFor(() -> calls.contains("started"));

        // The original URL was requested with sessionId and type=android appended.
        assertEquals("/movie.mp4?sessionId=s1&type=android", server.takeRequest().getPath());
        // After the redirect, the actual playlist item points at the CDN URL.
        assertEquals(cdnUrl, controller.getActualPlaylistItem().getUri().toString());
        assertTrue(controller.isPlaying());
        controller.pause(true);
        assertFalse(controller.isPlaying());
        controller.resume(true);
        // The 3000 ms of media pass in shadow time, 50 ms per waitFor round, until the end is
        // reported.
        waitFor(() -> calls.contains("ended"));
        // No "playlist ended" and no "message" were reported, only these three.
        assertEquals(Arrays.asList("changed", "started", "ended"), calls);
        controller.release();
    }

    /**
     * Polls for at most 10 s of wall time. Each round advances the main looper's clock by 50 ms
     * and sleeps 5 ms, so the controller's background threads also make progress; on timeout it
     * throws AssertionError.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /**
     * Bitrate changes and the ItemExecutor play calls are ignored; only the lifecycle callbacks
     * and messages are recorded.
     */
    @Override public void onPlayerChanged(PlayerController player, PlaylistItem item) { calls.add("changed"); }
    @Override public void onVideoStarted(PlaylistItem item) { calls.add("started"); }
    @Override public void onVideoEnded(PlaylistItem item) { calls.add("ended"); }
    @Override public void onPlaylistEnded() { calls.add("playlist ended"); }
    @Override public void onStreamBitrateChanged(int bitrate) { }
    @Override public void play(AdsItem item) { }
    @Override public void play(PlaylistItem item) { }
    @Override public void showMessage(MessageItem item) { calls.add("message"); }
}
