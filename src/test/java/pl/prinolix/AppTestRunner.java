package pl.prinolix;

import androidx.mediarouter.media.MediaRouter;

import com.facebook.soloader.SoLoader;
import com.gemius.sdk.audience.internal.AudienceEventManager;
import com.gemius.sdk.audience.internal.UtilsAudience;
import com.gemius.sdk.internal.communication.CookieHelper;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import pl.lordator.android.privacy.Privacy;
import pl.lordator.lib.android.eventapi.appevent.AppEvent;
import pl.lordator.lib.android.eventapi.core.inject.SingletonComponentHolder;

import timber.log.Timber;

/**
 * Runs a test with the manifest's application, MainApplication, as a new app process. Before
 * Robolectric creates it, SoLoader's own test mode is switched on in the sandbox (there are no
 * native libraries here for MainApplication.onCreate and Fresco to load), and the process-wide
 * holders the app's start-up fills, which the sandbox keeps between tests, start empty: Timber's
 * trees, the event library's EventApi component and AppEvent reporter, the Privacy singleton, the
 * Gemius hit sender, its preferences and cookie jar, the media router; and, as the app's data is new
 * for each test, Firebase holds no push token.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.bootstrappedClass(SoLoader.class).getMethod("setInTestMode").invoke(null);
        sandbox.bootstrappedClass(Timber.class).getMethod("uprootAll").invoke(null);
        Class<?> appEvent = sandbox.bootstrappedClass(AppEvent.class);
        clear(appEvent, appEvent.getField("INSTANCE").get(null), "reporter");
        clear(sandbox.bootstrappedClass(SingletonComponentHolder.class), null, "instance");
        clear(sandbox.bootstrappedClass(Privacy.class), null, "instance");
        clear(sandbox.bootstrappedClass(AudienceEventManager.class), null, "instance");
        clear(sandbox.bootstrappedClass(UtilsAudience.class), null, "prefs");
        clear(sandbox.bootstrappedClass(CookieHelper.class), null, "instance");
        clear(sandbox.bootstrappedClass(MediaRouter.class), null, "sGlobal");
        clear(sandbox.bootstrappedClass(FirebaseMessaging.class), null, "token");
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    private static void clear(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, null);
    }
}
