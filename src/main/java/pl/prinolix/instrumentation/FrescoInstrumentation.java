package pl.prinolix.instrumentation;

import com.facebook.drawee.backends.pipeline.Fresco;

import pl.prinolix.MainApplication;
import pl.prinolix.common.AppInstrumentation;

/**
 * Starts Fresco, which draws the Cast poster and thumbnails and loads the push notifications'
 * pictures.
 */
public class FrescoInstrumentation implements AppInstrumentation {

    @Override
    public void instrument(MainApplication application) {
        Fresco.initialize(application);
    }
}
