/*
 * Native module whose one JS method logs a message and then throws, which crashes the app on
 * purpose with that message.
 */
package pl.prinolix.module.crasher;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import timber.log.Timber;

public class CrasherModule extends ReactContextBaseJavaModule {
    CrasherModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void crash(String message) {
        Timber.i("Crasher Native Module will crash with message: " + message);
        // The RuntimeException is not caught here, so it reaches the bridge thread that invoked
        // the method.
        throw new RuntimeException("Crasher crash app with message: " + message);
    }

    @Override
    public String getName() {
        return "CrasherModule";
    }
}
