/*
 * Builds a fresh dependency component from an Application and an AppEventConfig by wrapping each
 * in its module.
 */
package pl.lordator.lib.android.eventapi.appevent.injection;

import android.app.Application;

import pl.lordator.lib.android.eventapi.appevent.AppEventConfig;
import pl.lordator.lib.android.eventapi.appevent.injection.tree.BaseComponent;
import pl.lordator.lib.android.eventapi.appevent.injection.tree.ConfigModule;
import pl.lordator.lib.android.eventapi.appevent.injection.tree.ContextModule;
import pl.lordator.lib.android.eventapi.appevent.injection.tree.DaggerBaseComponent;

public class BaseComponentHelper {

    /**
     * Nothing is cached here, so each call yields a separate component with its own once-only
     * instances. Both modules are always set, so build() never fails for a missing module.
     */
    public static BaseComponent get(Application application, AppEventConfig config) {
        return DaggerBaseComponent.builder()
                .configModule(new ConfigModule(config))
                .contextModule(new ContextModule(application))
                .build();
    }

}
