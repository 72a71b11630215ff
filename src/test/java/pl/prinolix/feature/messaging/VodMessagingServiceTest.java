/*
 * Delivers push data maps to VodMessagingService on a background thread and inspects what the
 * shadowed NotificationManager received. Fresco is set up to run on the JVM, and a MockWebServer
 * serves or refuses the poster picture named under the "b" key. The tests check the notification's
 * channel, texts, icon, colour and picture. They also check the intent it opens (deeplink first,
 * then a detail link from the uuid, else the app root) and the analytics hit. Finally, a message
 * missing its uuid or readable data must post nothing and log one line.
 */
package pl.prinolix.feature.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.messaging.RemoteMessage;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pl.prinolix.AppTestRunner;
import pl.prinolix.R;

import timber.log.Timber;

/** A7: a push message becomes a notification on the "movies" channel. */
@RunWith(AppTestRunner.class)
public class VodMessagingServiceTest {

    /** A 4x2 PNG. */
    private static final String PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAACCAIAAADwyuo0AAAAEElEQVR4nGP4z8AARwzIHABvqgf5gNwAKAAAAABJRU5ErkJggg==";

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Created anew for each test by setUp, through the service's onCreate.
     */
    private VodMessagingService service;

    /**
     * Fresco as this JVM can run it: pooled memory in Java buffers (no native library loads here)
     * and pictures decoded by Robolectric's BitmapFactory, which cannot decode into the reused
     * bitmap that Fresco's platform decoder asks for.
     */
    @Before
    public void setUp() throws Exception {
        // The decoder ignores the requested options and decodes the whole stream into a new
        // bitmap, wrapped so Fresco can release it.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageDecoder((image, length, quality, options) -> new CloseableStaticBitmap(
                        BitmapFactory.decodeStream(image.getInputStream()), SimpleBitmapReleaser.getInstance(), quality, 0))
                .build());
        // Only the tests that pass a picture address queue responses; the others never reach this
        // server.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        service = Robolectric.setupService(VodMessagingService.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void messageBecomesNotificationWithPictureOpeningTheMovie() throws Exception {
        // A single PNG reply, served to the first request that arrives.
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(ByteString.decodeBase64(PNG))));

        deliver(message("New film", server.url("/poster.png").toString(), "42", null));

        // The first posted notification; the channel is checked to exist as well, so posting
        // created it.
        Notification notification = posted().get(0);
        assertEquals("movies", notification.getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("movies"));
        assertEquals("New film", notification.extras.getString(Notification.EXTRA_TITLE));
        // The body text comes from the JSON under the "data" key and also becomes the big
        // picture's summary.
        assertEquals("Watch it now", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        assertEquals(app.getColor(R.color.notification_tint), notification.color);
        // The poster was fetched from the given path, and a width of 4 shows the PNG was decoded
        // into the picture.
        assertEquals("/poster.png", server.takeRequest().getPath());
        Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(4, picture.getWidth());
        assertEquals("Watch it now", notification.extras.getString(Notification.EXTRA_SUMMARY_TEXT));

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // With uuid 42 and no deeplink, the notification opens a detail link built from the uuid,
        // flagged as coming from a notification and carrying the title.
        assertEquals("vod://app/detail/42", open.getDataString());
        assertTrue(open.getBooleanExtra("notification", false));
        assertEquals("New film", open.getStringExtra("title"));

        // Delivery sends an analytics hit with the message title as its label.
        Map<String, String> hit = GoogleAnalytics.getInstance(app).sentHits().get(0);
        assertEquals("notification", hit.get("category"));
        assertEquals("notification_receive", hit.get("action"));
        assertEquals("New film", hit.get("label"));
    }

    @Test
    public void deeplinkComesFirstAndWithoutUuidTheAppOpens() throws Exception {
        // With a deeplink present, it wins over uuid 42; an empty uuid with no deeplink falls back
        // to the app root.
        deliver(message("Live", null, "42", "vod://app/live/7"));
        deliver(message("News", null, "", null));

        // Collected into a set, so the order in which notifications were posted doesn't matter.
        Set<String> links = new HashSet<>();
        for (Notification notification : posted()) {
            links.add(shadowOf(notification.contentIntent).getSavedIntent().getDataString());
        }
        assertEquals(Set.of("vod://app/live/7", "vod://app"), links);
    }

    @Test
    public void failedPictureDownloadStillPostsTheNotification() throws Exception {
        // Two 404 answers are queued, so however many of them the picture request uses, the
        // download fails.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(404));

        deliver(message("New film", server.url("/gone.png").toString(), "42", null));

        Notification notification = posted().get(0);
        assertEquals("New film", notification.extras.getString(Notification.EXTRA_TITLE));
        // The notification is still posted with its title, just without a big picture.
        assertNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    @Test
    public void messageWithoutUuidOrReadableDataPostsNothingAndIsLogged() throws Exception {
        List<String> logged = new ArrayList<>();
        // Records every Timber message so the test can count the rejections.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        });
        Map<String, String> noUuid = message("New film", null, "42", null);
        // Removing the key leaves the uuid absent rather than empty; an empty uuid falls back to
        // the app root instead.
        noUuid.remove("uuid");
        Map<String, String> dataNoJson = message("New film", null, "42", null);
        // Plain text where JSON is expected.
        dataNoJson.put("data", "Watch it now");

        deliver(noUuid);
        deliver(dataNoJson);

        assertTrue(posted().isEmpty());
        // One log line per rejected message, and no notification for either.
        assertEquals(2, logged.size());
        assertTrue(logged.get(0).startsWith("Could not convert remote message payload to notification data."));
        assertTrue(logged.get(0).contains("Null uuid"));
        assertTrue(logged.get(1).contains("Null data"));
    }

    private static Map<String, String> message(String title, String picture, String uuid, String deeplink) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        if (picture != null) {
            // The picture goes under "b" only when given, so messages without one never call the
            // server.
            data.put("b", picture);
        }
        // Every message carries this icon address; it is not on the test server.
        data.put("ci", "https://images.example/icon.png");
        // Put as given, so an empty string stays an empty uuid.
        data.put("uuid", uuid);
        if (deeplink != null) {
            data.put("deeplink", deeplink);
        }
        data.put("data", "{\"body\":\"Watch it now\"}");
        // Returned as a mutable HashMap, so a test can remove or replace keys before delivery.
        return data;
    }

    /**
     * Hands the message over on a thread of its own, as the push service does; the picture's
     * loader answers on the main thread, which runs meanwhile.
     */
    private void deliver(Map<String, String> data) throws InterruptedException {
        // onMessageReceived runs off the test thread, so the test thread stays free to drain the
        // main looper.
        Thread push = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        push.start();
        long end = System.currentTimeMillis() + 10_000;
        // Drains the main looper between 10 ms joins until the push thread ends, for at most ten
        // seconds; after the timeout the assertions run on whatever had been posted by then.
        while (push.isAlive() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            push.join(10);
        }
    }

    private List<Notification> posted() {
        // Every notification posted to the shadowed manager so far.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }
}
