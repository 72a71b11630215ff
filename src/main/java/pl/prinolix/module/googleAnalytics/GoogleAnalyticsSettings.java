package pl.prinolix.module.googleAnalytics;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.analytics.GoogleAnalytics;

/**
 * Lets JavaScript change Google Analytics' app-wide settings: opting out of analytics, and the
 * dry run in which hits are built but not sent.
 */
public class GoogleAnalyticsSettings extends ReactContextBaseJavaModule {

    public GoogleAnalyticsSettings(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "GoogleAnalyticsSettings";
    }

    @ReactMethod
    public void setOptOut(boolean optOut) {
        GoogleAnalytics.getInstance(getReactApplicationContext()).setAppOptOut(optOut);
    }

    @ReactMethod
    public void setDryRun(boolean dryRun) {
        GoogleAnalytics.getInstance(getReactApplicationContext()).setDryRun(dryRun);
    }
}
