/*
 * Calls the app's other React Native modules through JavaScriptSide while the main screen is open.
 * Each module is checked by what call returns, by the message lastToJs reads, or by the screen
 * nextStartedScreen reads. Constants come back directly from call. Promise and callback results
 * show up as text naming the module, the method, the outcome and its arguments.
 */
package pl.prinolix.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.SimulatedReceiver;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import pl.lordator.android.privacy.Privacy;
import pl.prinolix.JavaScriptSide;
import pl.prinolix.feature.chromeCast.ChromeCastActivity;
import pl.prinolix.feature.chromeCast.data.ChromeCastConfigModel;

/** The app's native modules as JavaScript calls them, with the main screen open. */
public class NativeModulesTest extends JavaScriptSide {

    @Test
    public void buildConfigConstantsNameTheReleaseBuildOfThisVersion() throws Exception {
        // The version fields must match the installed package's info, and the build is reported as
        // a release without debug.
        Map<?, ?> constants = (Map<?, ?>) call("BuildConfig", "getConstants", "[]");

        PackageInfo installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        assertEquals(installed.versionName, constants.get("versionName"));
        assertEquals(installed.versionCode, constants.get("versionCode"));
        assertEquals("release", constants.get("buildType"));
        assertEquals(false, constants.get("debug"));
    }

    @Test
    public void chromeCastModuleOpensTheVideoAndReportsTheConnectionState() {
        call("ChromeCastModule", "openVideo", "[{\"title\":\"Movie\",\"url\":\"http://vod.example/m.mp4\","
                + "\"posterImageUrl\":\"\",\"id\":\"12.3\",\"savedTime\":90,\"targetArea\":\"film\",\"bitRate\":1.5,"
                + "\"videoType\":\"movie\",\"price\":0}]");
        Intent castScreen = nextStartedScreen();
        assertEquals(ChromeCastActivity.class.getName(), castScreen.getComponent().getClassName());
        // The cast screen is started in a new task.
        assertTrue((castScreen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The config extra carries the title taken from the JavaScript argument.
        assertEquals("Movie", ((ChromeCastConfigModel) castScreen.getParcelableExtra("config")).title());

        call("ChromeCastModule", "getChromeCastConnectionState", "[]");
        // The state resolves to 0 before any route is chosen and to 3 after the simulated
        // receiver's route is selected.
        assertEquals("ChromeCastModule.getChromeCastConnectionState resolve [0]", lastToJs());
        for (MediaRouter.RouteInfo route : MediaRouter.getInstance(app).getRoutes()) {
            if (route.getName().equals(SimulatedReceiver.NAME)) {
                route.select(); // the user picks the receiver: a session starts
            }
        }
        call("ChromeCastModule", "getChromeCastConnectionState", "[]");
        assertEquals("ChromeCastModule.getChromeCastConnectionState resolve [3]", lastToJs());
    }

    @Test
    public void crasherCrashThrowsWithTheMessage() {
        try {
            // fail() is reached only if crash returns normally. Its AssertionError is not a
            // RuntimeException, so the catch below does not swallow it.
            call("CrasherModule", "crash", "[\"from JS\"]");
            fail();
        } catch (RuntimeException e) {
            assertEquals("Crasher crash app with message: from JS", e.getMessage());
        }
    }

    @Test
    public void deviceInfoResolvesTheUserAgent() {
        call("DeviceInfoManager", "getUserAgent", "[]");

        // Only the prefix is checked: the package, the version 4.1.4 and the start of the Android
        // part.
        assertTrue(lastToJs(), lastToJs().startsWith("DeviceInfoManager.getUserAgent resolve [\"pl.prinolix/4.1.4 (Android "));
    }

    @Test
    public void deviceTypeTellsAPhoneFromATablet() {
        assertEquals("phone", ((Map<?, ?>) call("DeviceType", "getConstants", "[]")).get("deviceType"));
        // After switching to sw600dp, the next getConstants call reports "tablet", so the value is
        // worked out on each call.
        RuntimeEnvironment.setQualifiers("sw600dp");
        assertEquals("tablet", ((Map<?, ?>) call("DeviceType", "getConstants", "[]")).get("deviceType"));
    }

    @Test
    public void dialogPickerResolvesThePickedIndex() {
        call("DialogPicker", "show", "[\"Quality\",[\"High\",\"Low\"]]");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quality", shadowOf(dialog).getTitle());

        // Clicking item 1, "Low", resolves with its index, not its label.
        shadowOf(dialog).clickOnItem(1);
        assertEquals("DialogPicker.show resolve [1]", lastToJs());
    }

    @Test
    public void onNewIntentSendsNothingInTheMobileBuild() {
        // A view intent is delivered to the open main screen, and idle runs the work it posted
        // before the check.
        mainScreen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("vod://app/detail/7")));
        idle();

        assertFalse(toJs().toString(), toJs().toString().contains("onNewIntent"));
    }

    @Test
    public void privacyModuleAnswersConsents() {
        // Before any answer, Gemius resolves false.
        call("PrivacyModule", "hasConsent", "[\"Gemius\"]");
        assertEquals("PrivacyModule.hasConsent resolve [false]", lastToJs());

        Privacy.getInstance().getVendorConsent("Gemius", true); // the privacy form's page answers
        call("PrivacyModule", "hasConsent", "[\"Gemius\"]");
        assertEquals("PrivacyModule.hasConsent resolve [true]", lastToJs());
        // The constants follow the current answers: Gemius is true, and GoogleAnalytics is false
        // because only Gemius was answered.
        Map<?, ?> constants = (Map<?, ?>) call("PrivacyModule", "getConstants", "[]");
        assertEquals(true, constants.get("Gemius"));
        assertEquals(false, constants.get("GoogleAnalytics"));
    }

    @Test
    public void nativeRouterOpensAnExternalAppAndReportsAPathItCannotRoute() throws Exception {
        // An external app with a launcher activity is registered so the router's launch intent has
        // something to resolve to.
        ComponentName other = new ComponentName("org.example.other", "org.example.other.Start");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, launcher);

        String external = "external-app://open?package=org.example.other";
        // The success message echoes the path and "home", and the other app's activity is started.
        call("NativeRouter", "goToPath", "[\"" + external + "\",\"home\",\"notFound\",\"success\"]");
        assertEquals(other, nextStartedScreen().getComponent());
        assertEquals("NativeRouter.goToPath success [\"" + external + "\",\"home\"]", lastToJs());

        // No screen of the app interprets vod:// paths.
        call("NativeRouter", "goToPath", "[\"vod://app/detail/7\",\"home\",\"notFound\",\"success\"]");
        assertEquals("NativeRouter.goToPath notFound [\"vod://app/detail/7\",\"home\"]", lastToJs());
        assertEquals(null, nextStartedScreen());
    }
}
