/*
 * Wraps Firebase Analytics and Crashlytics for the app. initialize() must run before setScreenName
 * or sendEvent, because both use the FirebaseAnalytics instance it stores in a field that is null
 * until then.
 */
package pl.prinolix.feature.firebase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import pl.prinolix.MainApplication;

public class FirebaseAnalyticsProvider {

    private final Application application;

    public FirebaseAnalyticsProvider(MainApplication application) {
        this.application = application;
    }

    FirebaseAnalytics firebaseAnalytics;

    public void initialize() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(application);
    }

    public void setScreenName(Activity activity, String screenName) {
        if (activity != null) {
            // The call is posted to the UI thread, where setCurrentScreen must run. A null
            // activity is ignored.
            activity.runOnUiThread(() -> firebaseAnalytics.setCurrentScreen(activity, screenName, null));
        }
    }

    public void sendEvent(String eventName, Bundle params) {
        firebaseAnalytics.logEvent(eventName, params);
    }

    public void logError(Integer priority, String message) {
        // The tag is null, so only the priority and the message reach the Crashlytics log.
        Crashlytics.log(priority, null, message);
    }
}
