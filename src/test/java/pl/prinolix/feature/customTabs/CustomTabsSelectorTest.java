/*
 * Calls the WebPageViewer bridge method from a running MainActivity three times, installing more
 * browsers in the shadow package manager between calls, and checks each started intent. With no
 * web handler, the intent must open the app's WebViewActivity loading the page. With a plain
 * browser, it must be a VIEW intent with no package. Once a package also offers a Custom Tabs
 * service, the intent must be aimed at that package and carry a session extra. The selector keeps
 * its chosen package in a static field, which the after-method clears by reflection.
 */
package pl.prinolix.feature.customTabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;

import com.facebook.react.ReactApplication;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import pl.prinolix.AppTestRunner;
import pl.prinolix.R;
import pl.prinolix.feature.webView.WebViewActivity;
import pl.prinolix.main.MainActivity;

/** A9: a web page JavaScript opens, in a Custom Tab, else a browser, else the app's own web view. */
@RunWith(AppTestRunner.class)
public class CustomTabsSelectorTest {

    private static final String PAGE = "https://vod.example/help";

    private final Application app = RuntimeEnvironment.getApplication();

    /** The chosen browser is kept for the process; the next test is a new one. */
    @After
    public void forgetTheBrowser() throws Exception {
        // The field is static, so reflection sets it on a null instance; without the reset, the
        // next test would see this test's browser.
        Field chosen = CustomTabsSelector.class.getDeclaredField("packageNameToUse");
        chosen.setAccessible(true);
        chosen.set(null, null);
    }

    /**
     * The argument is a JSON array holding the one page address; getNextStartedActivity then hands
     * back, and removes, the intent that was started, or null if none was.
     */
    private Intent showWebPage(MainActivity main) {
        ((ReactApplication) app).getReactNativeHost().getReactInstanceManager()
                .invoke("WebPageViewer", "showWebPage", "[\"" + PAGE + "\"]");
        return shadowOf(main).getNextStartedActivity();
    }

    private void installBrowser(String packageName, boolean customTabs) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName browser = new ComponentName(packageName, packageName + ".Browser");
        // A browser is an activity with a VIEW filter for http and https in the default and
        // browsable categories, so queries for web intents resolve to it.
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        if (customTabs) {
            ComponentName service = new ComponentName(packageName, packageName + ".Tabs");
            // Custom Tabs support is found through a service that handles the connection action;
            // without one, the package counts as a plain browser.
            packages.addServiceIfNotPresent(service);
            packages.addIntentFilterForService(service, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
        }
    }

    @Test
    public void theAppsWebViewThenABrowserThenACustomTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // as on a device, an intent nothing handles can't be started
        shadowOf(app).checkActivities(true);

        // Nothing handles web intents yet, so the page falls back to the app's own web view.
        Intent fallback = showWebPage(main);
        assertEquals(WebViewActivity.class.getName(), fallback.getComponent().getClassName());
        WebView webView = Robolectric.buildActivity(WebViewActivity.class, fallback).setup().get()
                .findViewById(R.id.web_view_page);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());

        installBrowser("org.example.browser", false);
        Intent view = showWebPage(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(PAGE, view.getDataString());
        // No package is set, so the system picks among the handlers.
        assertNull(view.getPackage());

        // The first browser stays installed, yet the package with the service is the one the
        // intent is addressed to.
        installBrowser("org.example.tabs", true);
        Intent tab = showWebPage(main);
        assertEquals(PAGE, tab.getDataString());
        assertEquals("org.example.tabs", tab.getPackage());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }
}
