/*
 * Sets up each test with a local MockWebServer, a host activity on a connected Wi-Fi network, and
 * a PlayerView as its content. The dispatcher records every request and answers from answers
 * first, then any /api path with apiResponse, then anything else as a stream. Tests change those
 * fields before initialize to shape what the player receives. A proxy selector sends *.example
 * hosts to the same server. stop releases the view, shuts the server and puts back the default
 * selector saved when the object was made.
 */
package pl.lordator.player.config;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import pl.lordator.player.PlayerListener;
import pl.lordator.player.PlayerView;
import pl.lordator.player.VideoInfo;
import pl.lordator.player.playlist.item.MessageItem;

/**
 * The video API and the streams on a local server, a host activity with a player view and a
 * listener that records what it hears. Lives in the config package to point PlayerConfig.Builder's
 * requestUrl at the server. The hosts the code names (*.example) reach the same server as a proxy,
 * as a run points those names at this machine.
 */
public class PlayerTestSupport {

    /** A video pack with a movie in two mp4 qualities and an (unsupported) ism; BASE is the server. */
    static final String PACK = ("{'result':{'0':{"
            + "'playlist':[{'format':'wideo','length':3}],"
            + "'formats':{'wideo':{'mp4':["
            + "{'url':'BASEmovie.mp3','video_bitrate':'1500','vertical_resolution':'720','video_bitrate_mode':'constant'},"
            + "{'url':'BASElow.mp3','video_bitrate':'500','vertical_resolution':'360','video_bitrate_mode':'constant'}],"
            + "'ism':[{'url':'BASEmovie.ism','video_bitrate_mode':'adaptive'}]}},"
            + "'license':{'allowedDevices':['mobile'],'rating':'rating_all','geoIP':GEO,'adult':ADULT,"
            + "'source':{'name':'Src','providerLogo':{'imageUrl':''}}},"
            + "'meta':{'title':'Movie title','UUID':'a-1','OID':'o1','tags':['a'],'cuePoints':[{'time':'2000','type':'mid'}]},"
            + "'config':{'namespaceMeta':{'docOwner':'owner'}}}}}").replace('\'', '"');

    final MockWebServer server = new MockWebServer();
    /**
     * Requests answered as streams, in arrival order; the server's thread adds to it, so both
     * sides lock the list.
     */
    final List<RecordedRequest> streamRequests = new ArrayList<>();
    /** Answers for requests whose request line has the key. */
    final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    /**
     * Every request the server received, in order; iterating it needs the list's own lock, as
     * requests does.
     */
    private final List<RecordedRequest> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * The default selector as it was when the test object was made, restored in stop.
     */
    private final ProxySelector proxySelector = ProxySelector.getDefault();
    String apiResponse;
    String streamBody;
    /**
     * Delay before a stream response's headers, 0 unless a test sets it.
     */
    long streamDelayMs;
    Activity activity;
    PlayerView view;
    Recorder listener = new Recorder();

    @Before
    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                // Answers are checked first, so a key can override both the API and the streams;
                // when several keys match, the map's iteration order decides which answer is used.
                for (Map.Entry<String, MockResponse> answer : answers.entrySet()) {
                    if (request.getRequestLine().contains(answer.getKey())) {
                        return answer.getValue();
                    }
                }
                // The pack is read at dispatch time, so edits made to apiResponse before
                // initialize take effect.
                if (request.getPath().startsWith("/api")) {
                    return new MockResponse().setBody(apiResponse);
                }
                synchronized (streamRequests) {
                    streamRequests.add(request);
                }
                // Without a streamBody each stream is 120 MP3 frames, about 3.1 s at 26 ms a
                // frame, close to the playlist's length of 3.
                MockResponse response = streamBody != null ? new MockResponse().setBody(streamBody)
                        : new MockResponse().setHeader("Content-Type", "audio/mpeg").setBody(mp3(120));
                return response.setHeadersDelay(streamDelayMs, TimeUnit.MILLISECONDS);
            }
        });
        // Port 0 takes any free port on the loopback address the proxy also points to.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        serveNamedHosts(server.getPort());
        // Default pack: geoIP 1 and adult 0.
        pack(1, 0);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A connected Wi-Fi network is made active before the view is created.
        network(ConnectivityManager.TYPE_WIFI);
        view = new PlayerView(activity);
        activity.setContentView(view);
    }

    @After
    public void stop() throws IOException {
        view.release();
        server.shutdown();
        ProxySelector.setDefault(proxySelector);
    }

    void pack(int geoIp, int adult) {
        String base = server.url("/").toString();
        // server.url("/") ends in a slash, so 'BASEmovie.mp3' becomes the server's base URL
        // followed by movie.mp3.
        apiResponse = PACK.replace("BASE", base).replace("GEO", "" + geoIp).replace("ADULT", "" + adult);
    }

    PlayerConfig.Builder config(String videoId) {
        // Fixed ids "1", "100", "site" and "area" plus the video id; "site" and "area" show up in
        // the ad unit path checked by the tracking tests.
        PlayerConfig.Builder builder = new PlayerConfig.Builder("1", "100", "site", "area", videoId)
                .withAppVersion("7.1")
                .withRelated(false);
        builder.requestUrl = server.url("/api").toString();
        return builder;
    }

    void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected, available network of the given type with subtype 0.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the UI thread until the condition holds, its clock keeping pace with the real one. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 15 s of real time; the condition is checked before each step, so one
        // already true returns at once.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round moves the main looper 10 ms and sleeps 10 ms, so the server and player
            // threads keep pace with the UI clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The requests so far whose request line has the key. */
    List<RecordedRequest> requests(String key) {
        List<RecordedRequest> found = new ArrayList<>();
        // A synchronized list must be locked by hand while iterated; the result is a copy the
        // caller reads without the lock.
        synchronized (requests) {
            for (RecordedRequest request : requests) {
                if (request.getRequestLine().contains(key)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    RecordedRequest streamRequest(int index) throws Exception {
        waitFor(() -> streamRequests.size() > index);
        synchronized (streamRequests) {
            return streamRequests.get(index);
        }
    }

    /** Requests to hosts named *.example go to the local server on the given port, as to a proxy. */
    public static void serveNamedHosts(int port) {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // String.valueOf turns a missing host into "null", which takes no proxy. Through
                // an HTTP proxy, request lines carry the absolute URL, so answer keys can include
                // the host name.
                return Collections.singletonList(!String.valueOf(uri.getHost()).endsWith(".example") ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** MPEG-1 layer III frames of silence, 128 kbit/s at 44.1 kHz (26 ms each). */
    public static Buffer mp3(int frames) {
        Buffer buffer = new Buffer();
        // 417 bytes is one unpadded frame at 128 kbit/s and 44.1 kHz: 144 × 128000 / 44100 ≈
        // 417.96. After the three header bytes the frame stays zero.
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        for (int i = 0; i < frames; i++) {
            buffer.write(frame);
        }
        return buffer;
    }

    /** Records the listener calls in order. */
    static class Recorder implements PlayerListener {
        /**
         * Each tracked call as a short string, for example "started movie" from onVideoStarted
         * with a movie; heard matches these whole strings.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Every item passed to showMessage, in order.
         */
        final List<MessageItem> messages = new ArrayList<>();
        /**
         * Every config passed to onPlayerCreated.
         */
        final List<PlayerConfig> configs = new ArrayList<>();

        boolean heard(String call) {
            return calls.contains(call);
        }

        @Override public void onPlayerCreated(PlayerConfig config) { calls.add("created"); configs.add(config); }
        @Override public void onVideoProgressChanged(int current, int max) { }
        @Override public void onVideoInfoPrepared(VideoInfo videoInfo) { calls.add("prepared " + videoInfo.getVideoType()); }
        @Override public void onVideoStarted(VideoInfo videoInfo) { calls.add("started " + videoInfo.getVideoType()); }
        @Override public void onVideoEnded(VideoInfo videoInfo) { calls.add("ended " + videoInfo.getVideoType()); }
        @Override public void onAudioToggled(boolean muted) { calls.add("muted " + muted); }
        @Override public void onFullScreenToggled(boolean fullScreen) { calls.add("fullscreen " + fullScreen); }
        @Override public void onVideoStopped(VideoInfo videoInfo) { calls.add("stopped"); }
        @Override public void onVideoPaused(VideoInfo videoInfo) { calls.add("paused"); }
        @Override public void onVideoResumed(VideoInfo videoInfo) { calls.add("resumed"); }
        @Override public void onVideoSkipped(VideoInfo videoInfo) { calls.add("skipped"); }
        @Override public void onVideoStartBuffering() { }
        @Override public void onVideoEndBuffering() { }
        @Override public void onVideoBitrateChange(int bitrate) { }
        @Override public void onVideoResolutionChange(int width, int height) { }
        @Override public void onPlayerViewSizeChange(int width, int height) { }
        @Override public void onPlayerDestroyed() { calls.add("destroyed"); }
        @Override public void closeActivity() { calls.add("close"); }
        @Override public void showMessage(MessageItem messageItem) { calls.add("message " + messageItem.getClass().getSimpleName()); messages.add(messageItem); }
    }
}
