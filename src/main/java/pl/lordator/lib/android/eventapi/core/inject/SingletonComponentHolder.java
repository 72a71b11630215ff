/*
 * Keeps the process-wide SingletonComponent in a static field; initialize builds it from the
 * config, the shared JSON component, the system component and context-based modules, and get hands
 * it out. initialize must run before get, and a second initialize replaces the stored component.
 */
package pl.lordator.lib.android.eventapi.core.inject;

import android.content.Context;

import pl.lordator.lib.android.eventapi.core.config.ConfigModule;
import pl.lordator.lib.android.eventapi.core.config.EventApiConfig;
import pl.lordator.lib.android.eventapi.core.identity.local.LocalIdentityModule;
import pl.lordator.lib.android.eventapi.core.inject.json.JsonComponentHolder;
import pl.lordator.lib.android.eventapi.core.inject.system.SystemComponentHolder;
import pl.lordator.lib.android.eventapi.core.network.NetworkModule;

public final class SingletonComponentHolder {

    private static SingletonComponent instance;

    public static SingletonComponent get(Context context) {
        // Fails fast instead of returning null when initialize has not run yet.
        if (instance == null) {
            throw new IllegalStateException("Have you forgotten to initialize EventsApi?");
        }

        return instance;
    }

    public static void initialize(Context context, EventApiConfig config) {
        // JsonComponentHolder.get returns its cached instance, so a rebuilt component reuses the
        // same JSON component.
        instance = DaggerSingletonComponent.builder()
                .configModule(new ConfigModule(config))
                .jsonComponent(JsonComponentHolder.get())
                .systemComponent(SystemComponentHolder.get(context))
                .localIdentityModule(new LocalIdentityModule(context))
                .networkModule(new NetworkModule(context))
                .build();
    }
}
