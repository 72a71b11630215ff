package pl.prinolix.instrumentation;

import io.sentry.Sentry;
import io.sentry.android.AndroidSentryClientFactory;

import pl.prinolix.MainApplication;
import pl.prinolix.R;
import pl.prinolix.common.AppInstrumentation;

/**
 * Starts the Sentry client that SentryTree captures into. The DSN is the sentry_dsn setting; when
 * it is empty, Sentry looks the DSN up itself and sends nothing if it finds none.
 */
public class SentryInstrumentation implements AppInstrumentation {

    @Override
    public void instrument(MainApplication application) {
        Sentry.init(application.getString(R.string.sentry_dsn), new AndroidSentryClientFactory(application));
    }
}
