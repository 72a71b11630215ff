package pl.prinolix.instrumentation;

import pl.prinolix.MainApplication;
import pl.prinolix.common.AppInstrumentation;
import pl.prinolix.common.log.SentryTree;

import timber.log.Timber;

/**
 * Sends the app's Timber warnings and errors to Sentry.
 */
public class TimberInstrumentation implements AppInstrumentation {

    @Override
    public void instrument(MainApplication application) {
        Timber.plant(new SentryTree());
    }
}
