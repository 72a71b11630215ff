/*
 * Connects Chromecast to JavaScript. JS can open the cast activity with a config parsed from a
 * map, and if Play Services are missing the user sees a toast instead. JS can also ask for the
 * current session state through a promise. Integer cast states posted on the RxBus are sent to JS
 * as device events. Play Services availability is checked once, in the constructor, and that
 * stored result governs every later call.
 */
package pl.prinolix.module.chromeCast;

import android.content.Intent;
import android.widget.Toast;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import pl.prinolix.R;
import pl.prinolix.feature.chromeCast.ChromeCastActivity;
import pl.prinolix.feature.chromeCast.ChromeCastConfigKeys;
import pl.prinolix.feature.chromeCast.data.ChromeCastConfigModel;
import pl.prinolix.utils.GooglePlayServiceDetection;

public class ChromeCastModule extends ReactContextBaseJavaModule {

    /**
     * Set only once, in the constructor, so later changes to Play Services on the device are not
     * picked up by this module instance.
     */
    boolean isGooglePlayServicesAvailable;

    ChromeCastModule(final ReactApplicationContext reactContext) {
        super(reactContext);
        // Registering with RxBus is what lets the @Subscribe method below receive Integer events;
        // without it no state changes reach JS.
        RxBus.get().register(this);
        isGooglePlayServicesAvailable = GooglePlayServiceDetection.isGooglePlayServicesAvailable(reactContext);
    }

    /**
     * Receives each Integer posted on the RxBus and emits it to JS under the state key of a cast
     * state change event.
     */
    @Subscribe
    public void getState(Integer state) {
        // Any failure while building or emitting the event is swallowed, so an error never
        // propagates back into the bus delivery.
        try {
            WritableMap params = Arguments.createMap();
            params.putInt(ChromeCastConfigKeys.STATE.value(), state);
            getReactApplicationContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(ChromeCastConfigKeys.ON_CAST_STATE_DID_CHANGE.value(), params);
        } catch (Exception ignored) {}
    }

    /**
     * Same behaviour as openVideo: both delegate to openChromeCastActivity with the map unchanged.
     */
    @ReactMethod
    public void openChromeCast(ReadableMap params) {
        openChromeCastActivity(params);
    }


    @ReactMethod
    public void openVideo(ReadableMap params) {
        openChromeCastActivity(params);
    }

    /**
     * Resolves 0 or 3 as described below, or rejects if looking up the cast context or session
     * throws.
     */
    @ReactMethod
    public void getChromeCastConnectionState(final Promise promise) {
        final ChromeCastModule _this = this;
        // The cast context and session manager are queried on the UI thread, and the promise is
        // settled from there.
        UiThreadUtil.runOnUiThread(() -> {
            SessionManager sessionManager = null;
            try {
                // Without Play Services the session manager stays null, so the promise resolves 0
                // and the cast framework is never called.
                if (_this.isGooglePlayServicesAvailable) {
                    sessionManager = CastContext.getSharedInstance(_this.getCurrentActivity()).getSessionManager();
                }
                // 0 = no session, 3 = connected session
                if(sessionManager == null) {
                    promise.resolve(0);
                } else if (sessionManager.getCurrentCastSession() == null) {
                    promise.resolve(0);
                } else {
                    promise.resolve(3);
                }
            } catch (Exception e) {
                promise.reject("Can not receive chromecast state", e);
            }
        });
    }

    /**
     * Either starts ChromeCastActivity with the parsed config as an extra, or shows the
     * no_chromecast toast; no other outcome.
     */
    private void openChromeCastActivity(ReadableMap params) {
        if(isGooglePlayServicesAvailable) {
            ChromeCastConfigModel config = ChromeCastConfigModel.create(params);

            Intent activityIntent = new Intent(getReactApplicationContext(), ChromeCastActivity.class);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an Activity.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityIntent.putExtra(ChromeCastConfigKeys.CONFIG.value(), config);
            getReactApplicationContext().startActivity(activityIntent);
        }
        else {
            Toast.makeText(getCurrentActivity(),
                    getCurrentActivity().getResources().getString(R.string.no_chromecast),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public String getName() {
        return "ChromeCastModule";
    }
}
