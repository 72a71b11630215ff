/*
 * Timber tree that sends each log call at WARN or above to Sentry as one event, attaching the
 * throwable when present.
 */
package pl.prinolix.common.log;

import io.sentry.Sentry;
import io.sentry.event.EventBuilder;
import io.sentry.event.interfaces.ExceptionInterface;

import timber.log.Timber;

public class SentryTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // 'warn' maps to Log.WARN (5), so ERROR (6) passes and DEBUG (3) is dropped.
        boolean isLogEnabled = priority >= LogPriorities.mapNameToPriority("warn");
        if (isLogEnabled) {
            EventBuilder builder = new EventBuilder()
                    .withLevel(LogPriorities.mapPriorityToLevel(priority))
                    .withMessage(message);

            // The throwable's message then replaces the log message.
            if (t != null) {
                builder
                        .withSentryInterface(new ExceptionInterface(t))
                        .withMessage(t.getMessage());
            }

            Sentry.capture(builder);
        }
    }
}
