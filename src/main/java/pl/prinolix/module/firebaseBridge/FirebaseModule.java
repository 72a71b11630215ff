/*
 * Bridges analytics calls from JavaScript to a FirebaseAnalyticsProvider, which is taken from the
 * app's injection component when the module is built. Each React method passes its arguments
 * straight to that provider.
 */
package pl.prinolix.module.firebaseBridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import pl.prinolix.feature.base.inject.BaseComponentHelper;
import pl.prinolix.feature.firebase.FirebaseAnalyticsProvider;

public class FirebaseModule extends ReactContextBaseJavaModule {

    private FirebaseAnalyticsProvider firebaseAnalyticsProvider;

    /**
     * The constructor is package-private, so the module is created through FirebasePackage.
     */
    FirebaseModule(ReactApplicationContext context) {
        super(context);
      firebaseAnalyticsProvider = BaseComponentHelper.get(context).firebaseProvider();
    }

    @ReactMethod
    public void logEvent(String event){
      // The event carries no parameters, because the second argument is always null.
      firebaseAnalyticsProvider.sendEvent(event, null);
    }

    @ReactMethod
    public void logScreen(String screenName){
      // The screen is tied to whichever activity is current at call time, and getCurrentActivity
      // can return null when none is attached.
      firebaseAnalyticsProvider.setScreenName(getCurrentActivity(), screenName);
    }

    @ReactMethod
    public void logError(Integer recoverable, String message){
      firebaseAnalyticsProvider.logError(recoverable, message);
    }

    @Override
    public String getName() {
        return "FirebaseModule";
    }
}
