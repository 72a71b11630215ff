/*
 * Enum singleton holding one process-wide AppEventReporter: init creates it, and getReporter
 * throws IllegalStateException until init has run.
 */
package pl.lordator.lib.android.eventapi.appevent;

import android.app.Application;

public enum AppEvent {
    INSTANCE;

    private AppEventReporter reporter;

    public static AppEventReporter getReporter() {
        if (AppEvent.INSTANCE.reporter == null) {
            throw new IllegalStateException("You must call AppEvent.init before accessing reporter!");
        } else {
            return AppEvent.INSTANCE.reporter;
        }
    }

    public static void init(Application application, AppEventConfig config) {
        // Only the first call builds the reporter; later calls, whatever their config, are
        // ignored.
        if (AppEvent.INSTANCE.reporter == null) {
            AppEvent.INSTANCE.reporter = new AppEventReporter(application, config);
        }
    }
}
