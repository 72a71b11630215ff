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
import android.graphics.Color;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.SimulatedReceiver;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import pl.lordator.android.privacy.Privacy;
import pl.prinolix.JavaScriptSide;
import pl.prinolix.feature.chromeCast.ChromeCastActivity;
import pl.prinolix.feature.chromeCast.data.ChromeCastConfigModel;
import pl.prinolix.feature.privacy.PrivacyActivity;

/** The app's native modules as JavaScript calls them, with the main screen open. */
public class NativeModulesTest extends JavaScriptSide {

    @Test
    public void buildConfigConstantsNameTheReleaseBuildOfThisVersion() throws Exception {
        Map<?, ?> constants = (Map<?, ?>) call("BuildConfig", "getConstants", "[]");

        PackageInfo installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        assertEquals(installed.versionName, constants.get("versionName"));
        assertEquals(installed.versionCode, constants.get("versionCode"));
        assertEquals("release", constants.get("buildType"));
        assertEquals(false, constants.get("debug"));
    }

    @Test
    public void chromeCastModuleOpensTheCastScreenAndReportsTheCastState() throws Exception {
        String video = "{\"title\":\"Movie\",\"url\":\"http://vod.example/m.mp4\",\"posterImageUrl\":\"\","
                + "\"id\":\"12.3\",\"savedTime\":90,\"targetArea\":\"film\",\"bitRate\":1.5,\"videoType\":\"movie\",\"price\":0}";
        Intent castScreen = null;
        for (String open : new String[]{"openChromeCast", "openVideo"}) {
            call("ChromeCastModule", open, "[" + video + "]");
            castScreen = nextStartedScreen();
            assertEquals(ChromeCastActivity.class.getName(), castScreen.getComponent().getClassName());
            assertTrue((castScreen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            ChromeCastConfigModel config = castScreen.getParcelableExtra("config");
            assertEquals("Movie", config.title());
            assertEquals(90, config.savedTime());
        }
        call("ChromeCastModule", "getChromeCastConnectionState", "[]");
        assertEquals("ChromeCastModule.getChromeCastConnectionState resolve [0]", lastToJs());

        Robolectric.buildActivity(ChromeCastActivity.class, castScreen).setup();
        idle();
        MediaRouter.RouteInfo receiver = null;
        for (MediaRouter.RouteInfo route : MediaRouter.getInstance(app).getRoutes()) {
            receiver = route.getName().equals(SimulatedReceiver.NAME) ? route : receiver;
        }
        receiver.select(); // the user picks the receiver; the video loads and plays there
        idle();
        assertTrue(toJs().toString(), toJs().contains("RCTDeviceEventEmitter.emit [\"onCastStateDidChange\",{\"state\":3}]"));
        call("ChromeCastModule", "getChromeCastConnectionState", "[]");
        assertEquals("ChromeCastModule.getChromeCastConnectionState resolve [3]", lastToJs());
    }

    @Test
    public void crasherCrashThrowsWithTheMessage() {
        try {
            call("CrasherModule", "crash", "[\"from JS\"]");
            fail();
        } catch (RuntimeException e) {
            assertEquals("Crasher crash app with message: from JS", e.getMessage());
        }
    }

    @Test
    public void deviceInfoResolvesTheUserAgent() {
        call("DeviceInfoManager", "getUserAgent", "[]");

        assertTrue(lastToJs(), lastToJs().startsWith("DeviceInfoManager.getUserAgent resolve [\"pl.prinolix/4.1.4 (Android "));
    }

    @Test
    public void deviceTypeTellsAPhoneFromATablet() {
        assertEquals("phone", ((Map<?, ?>) call("DeviceType", "getConstants", "[]")).get("deviceType"));
        RuntimeEnvironment.setQualifiers("sw600dp");
        assertEquals("tablet", ((Map<?, ?>) call("DeviceType", "getConstants", "[]")).get("deviceType"));
    }

    @Test
    public void dialogPickerResolvesThePickedIndex() {
        call("DialogPicker", "show", "[\"Quality\",[\"High\",\"Low\"]]");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quality", shadowOf(dialog).getTitle());

        shadowOf(dialog).clickOnItem(1);
        assertEquals("DialogPicker.show resolve [1]", lastToJs());
    }

    @Test
    public void onNewIntentSendsNothingInTheMobileBuild() {
        mainScreen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("vod://app/detail/7")));
        idle();

        assertFalse(toJs().toString(), toJs().toString().contains("onNewIntent"));
    }

    @Test
    public void privacyModuleAnswersConsentsAndOpensTheSettings() {
        call("PrivacyModule", "hasConsent", "[\"Gemius\"]");
        assertEquals("PrivacyModule.hasConsent resolve [false]", lastToJs());

        Privacy.getInstance().getVendorConsent("Gemius", true); // the privacy form's page answers
        call("PrivacyModule", "hasConsent", "[\"Gemius\"]");
        assertEquals("PrivacyModule.hasConsent resolve [true]", lastToJs());
        Map<?, ?> constants = (Map<?, ?>) call("PrivacyModule", "getConstants", "[]");
        assertEquals(true, constants.get("Gemius"));
        assertEquals(false, constants.get("GoogleAnalytics"));

        call("PrivacyModule", "showPrivacySettings", "[]");
        Intent settings = nextStartedScreen();
        assertEquals(PrivacyActivity.class.getName(), settings.getComponent().getClassName());
        assertFalse(settings.getBooleanExtra("show_welcome_screen", true));
    }

    @Test
    public void nativeRouterOpensAnExternalAppAndReportsAPathItCannotRoute() {
        ComponentName other = new ComponentName("org.example.other", "org.example.other.Start");
        install(other, new IntentFilter(Intent.ACTION_MAIN), Intent.CATEGORY_LAUNCHER);

        String external = "external-app://open?package=org.example.other";
        call("NativeRouter", "goToPath", "[\"" + external + "\",\"home\",\"notFound\",\"success\"]");
        assertEquals(other, nextStartedScreen().getComponent());
        assertEquals("NativeRouter.goToPath success [\"" + external + "\",\"home\"]", lastToJs());

        // No screen of the app interprets vod:// paths.
        call("NativeRouter", "goToPath", "[\"vod://app/detail/7\",\"home\",\"notFound\",\"success\"]");
        assertEquals("NativeRouter.goToPath notFound [\"vod://app/detail/7\",\"home\"]", lastToJs());
        assertEquals(null, nextStartedScreen());
    }

    @Test
    public void webPageViewerOpensTheUrlInACustomTab() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        web.addDataScheme("https");
        install(browser, web, Intent.CATEGORY_BROWSABLE);
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        packages.addServiceIfNotPresent(tabs);
        packages.addIntentFilterForService(tabs, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));

        call("WebPageViewer", "showWebPage", "[\"https://vod.example/terms\"]");
        Intent tab = nextStartedScreen();
        assertEquals(Uri.parse("https://vod.example/terms"), tab.getData());
        assertEquals("org.example.browser", tab.getPackage());
        assertEquals(Color.BLACK, tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
    }

    /** Installs an app whose activity takes the filter, with the category added. */
    private void install(ComponentName activity, IntentFilter filter, String category) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(category);
        packages.addActivityIfNotPresent(activity);
        try {
            packages.addIntentFilterForActivity(activity, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
