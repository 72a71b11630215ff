/*
 * Opens ChromeCastActivity with the intent that ChromeCastModule.openChromeCast starts when called
 * through the app's React Native bridge, chooses the simulated receiver in the route chooser, and
 * checks the load requests the receiver recorded, the events sent to JavaScript and the analytics
 * hits. The first cast creates the session; later titles in the same test are loaded without the
 * chooser. MediaRouter's static global survives between tests, so it is cleared after each one.
 */
package pl.prinolix.feature.chromeCast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;

import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.mediarouter.media.MediaRouter;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.cast.SimulatedReceiver;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import pl.prinolix.AppTestRunner;
import pl.prinolix.R;
import pl.prinolix.feature.chromeCast.data.ChromeCastConfigModel;
import pl.prinolix.feature.chromeCast.provider.CastOptionsProvider;

/** A6: the Chromecast screen, opened as JavaScript opens it, casting to the simulated receiver. */
@RunWith(AppTestRunner.class)
public class ChromeCastActivityTest {

    /**
     * Written with single quotes and converted to double quotes before use. The expected loads
     * follow from it: savedTime 90 becomes playPosition 90000, bitRate 1500 appears as 1500.0,
     * token drm1 becomes clientId=drm1, and targetArea vod/movie becomes target prefix plus
     * vod/movie.
     */
    private static final String MOVIE = "{'title':'Movie','url':'https://vod.example/movie.mp4',"
            + "'posterImageUrl':'https://img.example/poster.jpg','id':'123.45','savedTime':90,"
            + "'targetArea':'vod/movie','bitRate':1500,'videoType':'Lektor','price':9.99,"
            + "'subtitles':[{'lang':'pl'}],'webToken':'web1','token':'drm1','licenseUrl':'https://drm.example/lic'}";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Resets the router's static state so that routes and the selected receiver do not leak into
     * the next test.
     */
    @After
    public void clearMediaRouter() throws Exception {
        Field global = MediaRouter.class.getDeclaredField("sGlobal");
        global.setAccessible(true);
        global.set(null, null);
    }

    private ReactInstanceManager bridge() {
        return ((ReactApplication) app).getReactNativeHost().getReactInstanceManager();
    }

    /** ChromeCastModule.openChromeCast as JavaScript calls it; the intent it starts. */
    private Intent openFromJs(String config) {
        // The config becomes a one-element JSON argument array, which is how JavaScript passes
        // arguments; the intent is read from the application's started-activity queue.
        bridge().invoke("ChromeCastModule", "openChromeCast", "[" + config.replace('\'', '"') + "]");
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * setup runs create, start and resume; the idle afterwards lets the route chooser list its
     * routes.
     */
    private static ChromeCastActivity open(Intent intent) {
        ChromeCastActivity activity = Robolectric.buildActivity(ChromeCastActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // the route chooser lists routes at most every 300 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The simulated receiver must be the first route; clicking it selects it, and the idle lets
     * the session start and the load be sent.
     */
    private static void chooseTheReceiver() {
        ListView routes = ShadowDialog.getLatestDialog().findViewById(androidx.mediarouter.R.id.mr_chooser_list);
        assertEquals(SimulatedReceiver.NAME, ((MediaRouter.RouteInfo) routes.getItemAtPosition(0)).getName());
        routes.performItemClick(null, 0, 0);
        idle();
    }

    /**
     * Returns the most recent of the loads the receiver recorded in order.
     */
    private static JSONObject lastLoad() {
        List<JSONObject> loads = SimulatedReceiver.current().loads();
        return loads.get(loads.size() - 1);
    }

    /**
     * Reads a private field by name through reflection, to inspect the Cast options objects.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void castsTheMovieToTheChosenReceiverAndHandsOverToTheExpandedControls() throws Exception {
        // The first open shows the route chooser, and the receiver reports the application id from
        // the chrome_cast_id string.
        ChromeCastActivity activity = open(openFromJs(MOVIE));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MediaRouteChooserDialog);
        assertEquals(app.getString(R.string.chrome_cast_id), SimulatedReceiver.current().applicationId());

        chooseTheReceiver();
        // The progress view is visible while the load is pending.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chrome_cast_progress).getVisibility());
        JSONObject load = lastLoad();
        // The content URL gets a 36-character session id of hex digits and dashes, type=android,
        // and accessToken set to the webToken.
        assertTrue(load.getString("contentId"), load.getString("contentId").matches(
                "https://vod\\.example/movie\\.mp4\\?sessionId=[0-9a-f-]{36}&type=android&accessToken=web1"));
        assertEquals("video/mp4", load.getString("contentType"));
        assertEquals(1, load.getInt("streamType"));
        assertEquals("{\"type\":1,\"title\":\"Movie\",\"images\":[\"https:\\/\\/img.example\\/poster.jpg\"]}",
                load.getJSONObject("metadata").toString());
        // savedTime is given in seconds and the play position in milliseconds: 90 becomes 90000.
        assertEquals(90000, load.getLong("playPosition"));
        JSONObject custom = load.getJSONObject("customData");
        assertEquals("[{\"lang\":\"pl\"}]", custom.getJSONObject("meta").getJSONArray("subtitles").toString());
        assertEquals("123.45", custom.getString("id"));
        assertEquals("movie", custom.getString("contentType"));
        assertEquals("clientId=drm1", custom.getString("licenseCustomData"));
        assertEquals("https://drm.example/lic", custom.getString("licenseUrl"));
        // The expected value is built from the id's part before the dot, the full id, the content
        // type and the bitrate: 123, 123.45, video/mp4, 1500.0.
        assertEquals("video:123,123.45,video/mp4,1500.0", custom.getString("url"));
        assertEquals("prinolix.pl/vod/movie", custom.getString("target"));
        assertEquals("chromecast", custom.getString("VS"));
        assertEquals("go", custom.getString("DO"));

        // The receiver's first status: the state reaches JavaScript, the controls take over.
        assertTrue(bridge().getCurrentReactContext().getMessagesToJs()
                .contains("RCTDeviceEventEmitter.emit [\"onCastStateDidChange\",{\"state\":3}]"));
        // After the receiver's first status, the activity starts the expanded controls and
        // finishes.
        assertEquals(ExpandedControlsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        List<String> actions = new ArrayList<>();
        // Every hit carries the chrome_cast category, the title as label and the price as
        // dimension36; the four actions must all occur among them.
        for (Map<String, String> hit : GoogleAnalytics.getInstance(app).sentHits()) {
            assertEquals("chrome_cast", hit.get("category"));
            assertEquals("Movie", hit.get("label"));
            assertEquals("9.99", hit.get("dimension36"));
            actions.add(hit.get("action"));
        }
        assertTrue(actions.toString(), actions.containsAll(
                Arrays.asList("opened_screen", "load_movie", "start_playing", "opened_control_screen")));

        // The same title opened again while it is casting goes straight to the controls.
        ChromeCastActivity again = open(openFromJs(MOVIE));
        // The second open of the title already casting goes straight to the controls, and the
        // receiver's load count stays at 1.
        assertEquals(ExpandedControlsActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, SimulatedReceiver.current().loads().size());

        // What the Cast framework reads from the manifest's options provider.
        Object options = new CastOptionsProvider().getCastOptions(app);
        // The options provider names the expanded controls activity and makes ChromeCastActivity
        // the notification's target.
        Object media = field(options, "castMediaOptions");
        assertEquals(ExpandedControlsActivity.class.getName(), field(media, "expandedControllerActivityClassName"));
        assertEquals(ChromeCastActivity.class.getName(),
                field(field(media, "notificationOptions"), "targetActivityClassName"));
    }

    @Test
    public void anotherTitleIsLoadedAtOnceWithTheContentTypeItsUrlNames() throws Exception {
        // The first cast creates the session, so the titles in the loop are loaded without the
        // chooser.
        open(openFromJs(MOVIE));
        chooseTheReceiver();
        // Each URL paired with the content type the load must carry: .mpd gives video/mpd,
        // Manifest gives video/ism, .mkv gives video/mkv.
        String[][] urls = {
                {"https://vod.example/live.ism/.mpd", "video/mpd"},
                {"https://vod.example/live.ism/Manifest", "video/ism"},
                {"https://vod.example/clip.mkv", "video/mkv"},
        };
        for (String[] url : urls) {
            ChromeCastActivity activity = open(openFromJs("{'title':'Other " + url[1] + "','url':'" + url[0] + "',"
                    + "'posterImageUrl':'https://img.example/p.jpg','id':'7','savedTime':0,'targetArea':'a',"
                    + "'bitRate':800,'videoType':null,'price':0}"));
            // No chooser is showing, because the session already exists.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            JSONObject load = lastLoad();
            assertEquals(url[1], load.getString("contentType"));
            // no web token: no access token in the URL
            assertTrue(load.getString("contentId").endsWith("&type=android"));
            // With id 7 and bitRate 800 the expected value is "video:7,7," followed by the type
            // and "800.0".
            assertEquals("video:7,7," + url[1] + ",800.0", load.getJSONObject("customData").getString("url"));
            assertTrue(activity.isFinishing());
        }
        // One load for MOVIE plus one for each of the three URLs.
        assertEquals(4, SimulatedReceiver.current().loads().size());
    }

    @Test
    public void anAlternativeVideoIsOfferedAndTheSubtitledOneIsCast() throws Exception {
        open(openFromJs(MOVIE));
        chooseTheReceiver();
        // The model is built directly with an alternativeVideo and passed in an explicit intent
        // under the "config" extra.
        ChromeCastConfigModel config = ChromeCastConfigModel.create((ReadableMap) Arguments.fromJson(("{'title':'Series',"
                + "'url':'https://vod.example/main.mp4','posterImageUrl':'https://img.example/s.jpg','id':'124',"
                + "'savedTime':5,'targetArea':'series','bitRate':1000,'price':0,'videoType':'Lektor','token':'drm2',"
                + "'alternativeVideo':{'mvpId':'124.1','url':'https://vod.example/sub.mp4','subtitles':'[]',"
                + "'license':'https://drm.example/sub','token':'web2'}}").replace('\'', '"')));
        open(new Intent(app, ChromeCastActivity.class).putExtra("config", config));

        // Before loading, a dialog titled choose_movie_type offers the videoType Lektor as its
        // positive button; nothing is loaded beyond the first cast until a choice is made.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.choose_movie_type), shadowOf(dialog).getTitle().toString());
        assertEquals("Lektor", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(1, SimulatedReceiver.current().loads().size());
        // The negative button picks the alternative video.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        // The alternative's URL, mvpId, licence and web token are used; the DRM client id still
        // comes from the main token drm2, and savedTime 5 gives 5000.
        JSONObject load = lastLoad();
        assertTrue(load.getString("contentId"), load.getString("contentId").startsWith("https://vod.example/sub.mp4?sessionId="));
        assertTrue(load.getString("contentId").endsWith("&accessToken=web2"));
        JSONObject custom = load.getJSONObject("customData");
        assertEquals("124.1", custom.getString("id"));
        assertEquals("https://drm.example/sub", custom.getString("licenseUrl"));
        assertEquals("clientId=drm2", custom.getString("licenseCustomData"));
        assertEquals(5000, load.getLong("playPosition"));
    }

    @Test
    public void configModelFromTheJavaScriptMap() throws Exception {
        // Drops MOVIE's closing brace to append an alternativeVideo object.
        String json = MOVIE.substring(0, MOVIE.length() - 1) + ",'alternativeVideo':{'mvpId':'2'}}";
        ReadableMap map = (ReadableMap) Arguments.fromJson(json.replace('\'', '"'));
        ChromeCastConfigModel config = ChromeCastConfigModel.create(map);
        assertEquals("Movie", config.title());
        // savedTime is read as an integer and bitRate as a double, compared with zero tolerance.
        assertEquals(90, config.savedTime());
        assertEquals(1500, config.bitRate(), 0);
        // Subtitles are kept as a JSON string, and alternativeVideo as the map's toString.
        assertEquals("[{\"lang\":\"pl\"}]", config.subtitles());
        assertEquals(map.getMap("alternativeVideo").toString(), config.alternativeVideo());
        assertEquals("web1", config.webToken());
        // it travels in an Intent
        Parcel parcel = Parcel.obtain();
        // A parcel round trip must give back an equal model, because the model travels in an
        // Intent extra.
        parcel.writeParcelable(config, 0);
        parcel.setDataPosition(0);
        assertEquals(config, parcel.readParcelable(ChromeCastConfigModel.class.getClassLoader()));

        // optional keys may be left out; videoType may be null but must be there
        ChromeCastConfigModel plain = ChromeCastConfigModel.create((ReadableMap) Arguments.fromJson(
                "{\"title\":\"T\",\"url\":\"u.mp4\",\"posterImageUrl\":\"p\",\"id\":\"1\",\"savedTime\":0,"
                        + "\"targetArea\":\"a\",\"bitRate\":1,\"price\":0,\"videoType\":null}"));
        assertNull(plain.subtitles());
        assertNull(plain.alternativeVideo());
        assertNull(plain.webToken());
        assertNull(plain.token());
        assertNull(plain.licenseUrl());
        assertNull(plain.videoType());
        // Renaming any one of these keys with an x prefix must make create throw.
        for (String required : Arrays.asList("title", "url", "posterImageUrl", "id", "savedTime", "targetArea",
                "bitRate", "price", "videoType")) {
            try {
                ChromeCastConfigModel.create((ReadableMap) Arguments.fromJson(
                        MOVIE.replace('\'', '"').replace("\"" + required + "\":", "\"x" + required + "\":")));
                fail(required);
            } catch (RuntimeException expected) {
            }
        }
        // The only "Movie" in the JSON is the title, so this makes the title null, which must fail
        // with a NullPointerException.
        try {
            ChromeCastConfigModel.create((ReadableMap) Arguments.fromJson(MOVIE.replace('\'', '"')
                    .replace("\"Movie\"", "null")));
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
