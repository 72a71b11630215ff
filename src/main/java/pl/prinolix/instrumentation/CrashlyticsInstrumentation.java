package pl.prinolix.instrumentation;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import pl.prinolix.MainApplication;
import pl.prinolix.common.AppInstrumentation;

/**
 * Reports every uncaught exception to Crashlytics, then hands it to the handler that was there
 * before.
 */
public class CrashlyticsInstrumentation implements AppInstrumentation {

    @Override
    public void instrument(MainApplication application) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Crashlytics.log(Log.ERROR, thread.getName(), Log.getStackTraceString(throwable));
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
