package pl.prinolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.gemius.sdk.audience.AudienceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import pl.lordator.android.privacy.Privacy;
import pl.lordator.lib.android.eventapi.appevent.AppEvent;
import pl.lordator.lib.android.eventapi.core.inject.SingletonComponentHolder;
import pl.prinolix.common.log.SentryTree;

import timber.log.Timber;

/** A1: the process starts; MainApplication builds its graph and runs every instrumentation. */
@RunWith(AppTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startUpRunsEveryInstrumentationAndHostsEveryPackage() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

        assertNotNull(SingletonComponentHolder.get(app));
        assertNotNull(AppEvent.getReporter());
        assertTrue(Privacy.getInstance().isInitialized());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("movies"));
        assertTrue(Timber.forest().stream().anyMatch(tree -> tree instanceof SentryTree));
        assertTrue(Fresco.hasBeenInitialized());
        assertEquals("https://gapl.hit.gemius.pl", AudienceConfig.getSingleton().getHitCollectorHost());
        // React Native's networking uses the app's client, with the app's headers.
        assertEquals(1, OkHttpClientProvider.getOkHttpClient().interceptors().size());

        ReactInstanceManager host = app.getReactNativeHost().getReactInstanceManager();
        for (String module : new String[]{"BuildConfig", "DeviceType", "NativeRouter", "CrasherModule",
                "PrivacyModule", "PlayerController", "WebPageViewer", "DeviceInfoManager", "FirebaseModule",
                "EventsApi", "GemiusModule", "ChromeCastModule", "GoogleAnalyticsBridge", "GoogleAnalyticsSettings",
                "TvPlayerModule", "OnNewIntentModule", "DialogPicker"}) {
            assertNotNull(module, host.getNativeModule(module));
        }
    }
}
