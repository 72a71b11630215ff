/*
 * Exposes a React Native module that forwards each new intent's data URI to JavaScript as an
 * "onNewIntent" event carrying a "url" field. The constructor registers the module as an activity
 * event listener, and onCatalystInstanceDestroy removes it again, so events stop once the React
 * instance is torn down. Events are sent only when ConsentKeys.TV.value() equals "mobile"; in any
 * other case new intents are dropped without notice. Any failure while building or emitting the
 * event is logged and swallowed.
 */
package pl.prinolix.module.onNewIntent;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import pl.prinolix.feature.consent.ConsentKeys;

import timber.log.Timber;

public class OnNewIntentModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    private static final String ON_NEW_INTENT = "onNewIntent";
    private static final String URL = "url";
    private static final String ON_NEW_INTENT_MODULE = "OnNewIntentModule";

    OnNewIntentModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registration happens once per module instance and must be matched by the removal in
        // onCatalystInstanceDestroy, or the context keeps a listener pointing at a dead module.
        reactContext.addActivityEventListener(this);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // The context is checked before use, so teardown does not fail when no context is
        // available.
        if (getReactApplicationContext() != null) {
            getReactApplicationContext().removeActivityEventListener(this);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            if ("mobile".equals(ConsentKeys.TV.value())) {
                WritableMap params = Arguments.createMap();
                // An intent with no data URI makes getData() return null, which throws here and
                // ends in the catch below, so no event is sent for it.
                params.putString(URL, intent.getData().toString());
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(ON_NEW_INTENT, params);
            }
        } catch (Exception e) {
            // Only the module name is logged, not the exception itself.
            Timber.e("Fail to send new Intent in " + ON_NEW_INTENT_MODULE);
        }
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this name.
        return ON_NEW_INTENT_MODULE;
    }
}
