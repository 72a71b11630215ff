/*
 * Starts the library by passing the application's context and the config to
 * SingletonComponentHolder.
 */
package pl.lordator.lib.android.eventapi.core;

import android.app.Application;

import pl.lordator.lib.android.eventapi.core.config.EventApiConfig;
import pl.lordator.lib.android.eventapi.core.inject.SingletonComponentHolder;

public class EventApi {

    public static void init(Application application, EventApiConfig config) {
        SingletonComponentHolder.initialize(application.getApplicationContext(), config);
    }
}
