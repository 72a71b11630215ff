/*
 * Gives each test a fresh library state, a local event API and a virtual clock, then lets the test
 * drive the library in the order init, answer, deliver, next. startHost clears the library's
 * static holders by reflection. It routes RxJava's computation scheduler to a TestScheduler and
 * its single scheduler to trampoline, so timed work runs only when a test advances clock. deliver
 * replays the started-service intents into one EventApiService and waits for each to stop itself.
 * next then reads the requests that were sent, in arrival order.
 */
package pl.lordator.lib.android.eventapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import pl.lordator.lib.android.eventapi.appevent.AppEvent;
import pl.lordator.lib.android.eventapi.appevent.AppEventConfig;
import pl.lordator.lib.android.eventapi.appevent.AppEventReporter;
import pl.lordator.lib.android.eventapi.appevent.model.ContentMetaActivityInfo;
import pl.lordator.lib.android.eventapi.core.EventApi;
import pl.lordator.lib.android.eventapi.core.R;
import pl.lordator.lib.android.eventapi.core.config.EventApiConfig;
import pl.lordator.lib.android.eventapi.core.inject.system.SystemComponentHolder;
import pl.lordator.lib.android.eventapi.core.service.EventApiService;

/**
 * The host's part for the event library's tests: the event API is a MockWebServer, ea_default_enddpoint
 * points there, the library's timers run on a test clock, and EventApiService gets the intents the
 * library starts it with, as the OS would hand them over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class EventApiHost {
    /**
     * An identify answer with postInterval -1 and one remote id, sid, with value s-1 and lifetime
     * 3600000. The tests later find it stored and sent under ids.
     */
    static final String IDENTIFIED = "{\"postInterval\":-1,\"ids\":{\"sid\":{\"value\":\"s-1\",\"lifetime\":3600000}}}";
    /**
     * A send answer with postInterval -1 and no ids.
     */
    static final String SENT = "{\"postInterval\":-1}";

    final MockWebServer server = new MockWebServer();
    final TestScheduler clock = new TestScheduler();
    Application app;
    /**
     * Built on the first delivered intent and reused, so every start command of a test goes to the
     * same service instance.
     */
    private ServiceController<EventApiService> service;
    /**
     * The last start id handed out; deliver expects stopSelf with this same id before it moves on.
     */
    private int started;

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test is a new app process for the library: its process-wide holders start empty.
        clear(AppEvent.class, AppEvent.INSTANCE, "reporter");
        clear(SystemComponentHolder.class, null, "instance");
        // Timers on the computation scheduler wait on clock, so tests move time with advanceTimeBy
        // instead of sleeping.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Work on the single scheduler runs at once on the calling thread.
        RxJavaPlugins.setSingleSchedulerHandler(scheduler -> Schedulers.trampoline());
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stopHost() throws Exception {
        // Restores RxJava's default scheduler handlers so the test clock does not leak into later
        // tests in the same JVM.
        RxJavaPlugins.reset();
        if (service != null) {
            service.destroy();
        }
        server.shutdown();
    }

    /** The app's start-up: EventApi.init, then AppEvent.init. */
    void init() {
        // The library reads its endpoint from the string resource ea_default_enddpoint. The
        // wrapper's resources answer that one id with the server URL and pass every other id
        // through.
        String url = server.url("/").toString();
        Resources res = app.getResources();
        ContextWrapper pointed = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.ea_default_enddpoint ? url : super.getString(id);
                    }
                };
            }
        };
        // The api key is what next expects as _key. The consent provider emits consent-1, which
        // the identify request carries as pubConsent.
        EventApi.init(app, EventApiConfig.builder(pointed).apiKey("test-key")
                .pubConsentProvider(() -> Observable.just("consent-1")).build());
        // These values reappear in the events: tenant as tid, adTarget vod and area home as DV
        // vod/home, and cms1 and portal 2 inside DX.
        AppEvent.init(app, AppEventConfig.builder().tenantId("tenant").portal(2).defaultAdArea("home")
                .cms("cms1").adTarget("vod").showLogs(false).build());
    }

    /** Runs each intent the library started EventApiService with, one after another, to its end. */
    void deliver() throws InterruptedException {
        // Idling the main looper first runs work posted there, so the services it starts are in
        // the queue read below.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(EventApiService.class).create();
            }
            // Each intent gets the next start id. The loop below waits up to 1000 × 5 ms = 5 s for
            // the service to stop itself with that id.
            service.withIntent(intent).startCommand(0, ++started);
            for (int i = 0; i < 1000 && shadowOf(service.get()).getStopSelfId() != started; i++) {
                Thread.sleep(5);
            }
            // Fails if the service did not stop itself for this intent within that time.
            assertEquals(started, shadowOf(service.get()).getStopSelfId());
        }
    }

    /**
     * Answers are served in the order queued, which must match the order of the library's
     * requests.
     */
    void answer(String... bodies) {
        for (String body : bodies) {
            server.enqueue(new MockResponse().setBody(body));
        }
    }

    /** The next request the event API got at this path, with the api key; its JSON body. */
    JSONObject next(String path) throws Exception {
        // Waits up to 5 seconds; null means nothing more arrived.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request for " + path, request);
        // Every request must hit this path with the api key as the only query parameter.
        assertEquals("/" + path + "?_key=test-key", request.getPath());
        return new JSONObject(request.getBody().readUtf8());
    }

    static JSONObject data(JSONObject sent, int index) throws Exception {
        // The data object of the event at this index in the sent batch.
        return sent.getJSONArray("events").getJSONObject(index).getJSONObject("data");
    }

    /** The page's scroll measurements (scrollY 120 of a 900 range), held as the app's module holds them. */
    final AppEventReporter.ContentMetaActivityMeasurements page =
            () -> ContentMetaActivityInfo.builder(120, 900).build();

    /** What the app's EventsApi.reportContentView does. */
    void view(String pulseUuid, String publicationId, String area) {
        // Arguments are the pulse uuid, the publication id, content type video, two nulls and the
        // area. A null area keeps the reporter's current area.
        AppEvent.getReporter().startTrackingContentFocus(page, pulseUuid, publicationId, "video", null, null, area);
    }

    /**
     * Sets the named field to null by reflection; a null target is for a static field.
     */
    private static void clear(Class<?> owner, Object target, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, null);
    }
}
