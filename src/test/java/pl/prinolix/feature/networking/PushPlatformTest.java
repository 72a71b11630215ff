/*
 * Builds an ApiManager from NetworkingModule's own providers, but with its base URL moved to a
 * local MockWebServer, and watches the requests and Timber logs a token registration produces.
 * Each registration is expected as two requests in order: getHostTopics for the host, then a
 * JSON-RPC subscribeToTopic carrying the token, the host's topics and the platform, after which
 * the reply is logged. The first test triggers this through the messaging service's new-token
 * callback and again through the start-up instrumentation. The second reads a JSON-RPC error and
 * shows that failed topics stop the flow before subscribing.
 */
package pl.prinolix.feature.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pl.prinolix.AppTestRunner;
import pl.prinolix.MainApplication;
import pl.prinolix.feature.messaging.PushPlatform;
import pl.prinolix.feature.messaging.VodMessagingService;
import pl.prinolix.feature.messaging.VodMessagingService_MembersInjector;
import pl.prinolix.feature.networking.rpc.RequestIdFactory;
import pl.prinolix.feature.networking.rpc.RpcConverterFactory;
import pl.prinolix.instrumentation.PushPlatformInstrumentation;
import pl.prinolix.instrumentation.PushPlatformInstrumentation_Factory;
import pl.prinolix.instrumentation.PushPlatformInstrumentation_MembersInjector;

import timber.log.Timber;

/**
 * A8: the push token is registered with the push platform. The platform's address is a constant of
 * NetworkingModule, so the API is built as the module builds it, at the test server's address.
 */
@RunWith(AppTestRunner.class)
public class PushPlatformTest {

    /**
     * A single topic, whose codeName must come back in the subscribe request.
     */
    private static final String TOPICS = "[{\"codeName\":\"news\",\"displayName\":\"News\"}]";

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * A blocking queue lets the test thread wait, with a timeout, for messages logged on other
     * threads.
     */
    private final BlockingQueue<String> logged = new LinkedBlockingQueue<>();
    private ApiManager apiManager;

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The module's Retrofit is rebuilt with only its base URL changed, so the client, the RPC
        // converter and the Moshi set-up stay as the module builds them.
        apiManager = new ApiManager(NetworkingModule.providesApiService(NetworkingModule.providesRetrofit(
                NetworkingModule.providesOkHttpClient(app), new RpcConverterFactory(new RequestIdFactory()),
                NetworkingModule.providesMoshi()).newBuilder().baseUrl(server.url("/")).build()));
        // The start-up asked for the current token; there is none on a new install.
        shadowOf(Looper.getMainLooper()).idle();
        // Planted after the idle, so messages logged by the start-up work are not in the queue.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void newTokenAndEveryStartRegisterTheTokenForTheHostsTopics() throws Exception {
        PushPlatform pushPlatform = new PushPlatform(apiManager);
        VodMessagingService service = Robolectric.setupService(VodMessagingService.class);
        // The generated members injector sets the field directly, so the service uses the platform
        // pointed at the test server.
        VodMessagingService_MembersInjector.injectPushPlatform(service, pushPlatform);
        // Responses are served in queue order: topics first, then the subscribe result.
        enqueueTopicsAndRegistration();

        service.onNewToken("token-1");

        assertRegistered("token-1");

        PushPlatformInstrumentation startUp = PushPlatformInstrumentation_Factory.newPushPlatformInstrumentation();
        PushPlatformInstrumentation_MembersInjector.injectPushPlatform(startUp, pushPlatform);
        enqueueTopicsAndRegistration();

        // Start-up registers again; idling the main looper runs the work it posted before the
        // requests are checked.
        startUp.instrument(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertRegistered("token-1");
    }

    @Test
    public void rpcErrorIsReadAndFailedTopicsEndTheRegistration() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"jsonrpc\":\"2.0\",\"error\":{\"code\":-32602,\"message\":\"Invalid token\"},\"id\":\"1\"}"));

        // blockingFirst waits on the test thread for the single reply; the converter reads the
        // error object and leaves the result null.
        RpcResponse<RegisterTokenResponse> reply =
                apiManager.registerToken("token-1", "prinolix.pl", List.of(), "android").blockingFirst().body();

        assertNull(reply.result());
        assertEquals(-32602, (int) reply.error().code());
        assertEquals("Invalid token", reply.error().message());

        // Takes the registration request off the queue, so the next takeRequest returns the topics
        // request.
        server.takeRequest();
        // The topics request fails, leaving no topics, so subscribing never starts.
        server.enqueue(new MockResponse().setResponseCode(500));
        new PushPlatform(apiManager).init("token-1", "android");

        assertTrue(logged.poll(10, TimeUnit.SECONDS).startsWith("PushPlatform: java.lang.NullPointerException: Null topics"));
        assertEquals("/getHostTopics", server.takeRequest().getPath());
        // Two requests in all: the direct registerToken call and the failed topics request, with
        // none to subscribeToTopic.
        assertEquals(2, server.getRequestCount());
    }

    private void enqueueTopicsAndRegistration() {
        server.enqueue(new MockResponse().setBody(TOPICS));
        server.enqueue(new MockResponse().setBody("{\"jsonrpc\":\"2.0\",\"result\":{},\"id\":\"1\"}"));
    }

    private void assertRegistered(String token) throws Exception {
        // Each take waits up to ten seconds, since the requests arrive from other threads; a null
        // result fails on the next line.
        RecordedRequest topics = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/getHostTopics", topics.getPath());
        assertEquals("{\"host\":\"prinolix.pl\"}", topics.getBody().readUtf8());
        // The topics request carries the host in its body and the app header with the fixed value.
        assertEquals("player.android.mobile-apps.example", topics.getHeader("x-onet-app"));

        RecordedRequest register = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/subscribeToTopic", register.getPath());
        JSONObject rpc = new JSONObject(register.getBody().readUtf8());
        assertEquals("2.0", rpc.getString("jsonrpc"));
        assertEquals("subscribeToTopic", rpc.getString("method"));
        // The request id must be 36 characters long; its value is not checked.
        assertEquals(36, rpc.getString("id").length());
        JSONObject params = rpc.getJSONObject("params");
        assertEquals(token, params.getString("token"));
        assertEquals("prinolix.pl", params.getString("host"));
        assertEquals("android", params.getString("platform"));
        assertEquals("news", params.getJSONArray("topics").getJSONObject(0).getString("codeName"));
        // The reply was read: a reply that cannot be read is logged as the failure.
        String log = logged.poll(10, TimeUnit.SECONDS);
        assertTrue(log, log.startsWith("PushPlatform: Response{protocol=http/1.1, code=200"));
    }
}
