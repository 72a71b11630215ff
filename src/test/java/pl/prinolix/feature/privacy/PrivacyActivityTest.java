/*
 * Drives the privacy-consent screen under Robolectric. The first test follows the first-run path:
 * the splash's launch intent starts PrivacyActivity, the test plays the consent page's answers
 * through the form's JavaScript bridge, and ConsentProvider then reports what was stored. The
 * second test opens the settings variant through the React Native PrivacyModule. The helpers
 * replay what the real page would do. pageReady fires the WebViewClient's start and finish
 * callbacks and the bridge's cmpReady call, and only after that does each test read the script the
 * form evaluated.
 */
package pl.prinolix.feature.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.facebook.react.ReactApplication;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import pl.lordator.android.privacy.PrivacyFormView;
import pl.lordator.android.privacy.internal.model.ConsentPurpose;
import pl.prinolix.AppTestRunner;
import pl.prinolix.R;
import pl.prinolix.feature.base.inject.BaseComponent;
import pl.prinolix.feature.base.inject.BaseComponentHelper;
import pl.prinolix.feature.splash.SplashActivity;
import pl.prinolix.main.MainActivity;

/**
 * A5: the privacy form a first run opens from the splash. The CMP page's JavaScript can't run here: the
 * test plays the page by calling the interface the form added to its WebView.
 */
@RunWith(AppTestRunner.class)
public class PrivacyActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The page calls the native interface, as its JavaScript would. */
    private static void page(WebView webView, String method, Object... arguments) throws Exception {
        // The interface is looked up under the name "AndroidCmp". If nothing is registered under
        // it, the getClass call below throws a NullPointerException.
        Object bridge = shadowOf(webView).getJavascriptInterface("AndroidCmp");
        // Every public method with this name that carries the annotation is invoked with the same
        // arguments. A name that matches nothing does nothing and fails nothing.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)) {
                // Reflection cannot call public methods of a class that is not itself public
                // unless they are made accessible.
                m.setAccessible(true);
                m.invoke(bridge, arguments);
            }
        }
        // Idling the main looper runs whatever the bridge posted to the main thread, so effects
        // such as finishing the activity are visible to the caller's next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The form's page loads and gets ready. */
    private static WebView pageReady(PrivacyActivity activity) throws Exception {
        // The WebView id comes from the privacy library's R class, not the app's.
        WebView webView = activity.findViewById(pl.lordator.privacy.R.id.web_view);
        String url = shadowOf(webView).getLastLoadedUrl();
        // Robolectric's WebView never loads pages, so the load is replayed by hand with the URL it
        // last recorded.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        page(webView, "cmpReady");
        return webView;
    }

    @Test
    public void theFirstRunFormStoresThePageAnswersAndCloses() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash starts the form for a result with request code 43. That same intent, with its
        // extras, is used to build the activity below.
        ShadowActivity.IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(43, started.requestCode);
        ActivityController<PrivacyActivity> controller = Robolectric.buildActivity(PrivacyActivity.class, started.intent).setup();
        PrivacyActivity activity = controller.get();
        // The form view is kept so the test can later confirm that it was removed from the content
        // view when the activity ended.
        PrivacyFormView form = (PrivacyFormView) ((ViewGroup) activity.findViewById(R.id.content)).getChildAt(0);
        WebView webView = pageReady(activity);
        // With the splash's intent, the form asks the page for its welcome screen.
        assertEquals("window.cmp.showWelcomeScreen()", shadowOf(webView).getLastEvaluatedJavascript());

        // The user submits: personalised ads and measurement allowed, of the SDKs only Gemius.
        page(webView, "submit");
        page(webView, "canShowPersonalizedAds", true);
        page(webView, "consentsData", "pub1", "adp1", "eu1");
        page(webView, "getPurposesConsent", ConsentPurpose.MEASUREMENT.getPurpose(), true);
        // Only entries declared after INTERNAL_ANALYTICS_ENABLED are answered as vendors. Each
        // gets an answer, and the answer is true only for GEMIUS.
        for (PrivacyConsentsList sdk : PrivacyConsentsList.values()) {
            if (sdk.ordinal() > PrivacyConsentsList.INTERNAL_ANALYTICS_ENABLED.ordinal()) {
                page(webView, "getVendorConsent", sdk.value(), sdk == PrivacyConsentsList.GEMIUS);
            }
        }
        // The page's answers alone finish the activity; no button press or back event is involved.
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertNull(form.getParent());

        // What the app's consent queries answer from now on.
        BaseComponent component = BaseComponentHelper.get(app);
        PrivacyWrapper wrapper = component.privacyWrapper();
        SharedPreferences settings = component.sharedPreferences().getSharedPreferences();
        assertTrue(ConsentProvider.hasConsent(settings, wrapper, PrivacyConsentsList.GEMIUS.value()));
        assertFalse(ConsentProvider.hasConsent(settings, wrapper, PrivacyConsentsList.FACEBOOK.value()));
        assertTrue(ConsentProvider.canShowPersonalizedAds(settings, wrapper));
        assertTrue(ConsentProvider.isInternalAnalyticsEnabled(settings, wrapper));
        // consentData gives back the first of the three strings that consentsData received.
        assertEquals("pub1", ConsentProvider.consentData(wrapper));
    }

    @Test
    public void thePrivacyModuleOpensTheSettingsScreen() throws Exception {
        // MainActivity is set up first, and the module's started intent is read from its shadow.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ReactApplication) app).getReactNativeHost().getReactInstanceManager()
                .invoke("PrivacyModule", "showPrivacySettings", "[]");
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // This path asks the page for the settings screen, and the activity stays open because no
        // answers were given.
        assertEquals("window.cmp.showSettingsScreen()", shadowOf(pageReady(activity)).getLastEvaluatedJavascript());
        assertFalse(activity.isFinishing());
    }
}
