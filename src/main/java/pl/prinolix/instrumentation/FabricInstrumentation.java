/*
 * Binds Fabric to the application with a newly created Crashlytics kit each time instrument runs.
 */
package pl.prinolix.instrumentation;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import pl.prinolix.MainApplication;
import pl.prinolix.common.AppInstrumentation;

/**
 * Starts Fabric with its Crashlytics kit.
 */
public class FabricInstrumentation implements AppInstrumentation {

    @Override
    public void instrument(MainApplication application) {
        Fabric.with(application, new Crashlytics());
    }
}
