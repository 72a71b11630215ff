package pl.prinolix;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import pl.lordator.lib.android.eventapi.appevent.AppEvent;

import timber.log.Timber;

/**
 * Runs a test with the manifest's application, MainApplication, as a new app process. Before
 * Robolectric creates it, SoLoader's own test mode is switched on in the sandbox (there are no
 * native libraries here for MainApplication.onCreate and Fresco to load), and the process-wide
 * holders the app's start-up fills, which the sandbox keeps between tests, start empty: Timber's
 * trees and the event library's AppEvent reporter.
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
        Field reporter = appEvent.getDeclaredField("reporter");
        reporter.setAccessible(true);
        reporter.set(appEvent.getField("INSTANCE").get(null), null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
