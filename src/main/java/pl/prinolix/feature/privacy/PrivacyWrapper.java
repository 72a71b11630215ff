/*
 * Wraps the privacy library's singleton and decides when the consent form appears and when waiting
 * callers may go on. Callers register through initialize and are each notified once, in order.
 * Notice comes at once when the library is missing or consents were already asked, and otherwise
 * when the library's hide callback fires; release drops a caller that no longer wants notice. The
 * first initialize also tracks the foreground activity through lifecycle callbacks, which
 * showPrivacyActivity needs in order to launch PrivacyActivity. When the library is missing, every
 * consent query answers as allowed.
 */
package pl.prinolix.feature.privacy;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import pl.lordator.android.privacy.Privacy;
import pl.lordator.android.privacy.PrivacyCallback;
import pl.lordator.android.privacy.PrivacyFormView;
import pl.lordator.android.privacy.internal.ConsentData;
import pl.prinolix.MainApplication;
import pl.prinolix.R;
import pl.prinolix.common.util.ActivityLifecycleCallbackAdapter;
import pl.prinolix.feature.consent.ConsentKeys;

public class PrivacyWrapper implements PrivacyCallback {
    private static final String TAG = "PrivacyWrapper";
    private final Application application;
    private final Privacy privacy;
    private final String adsSite;
    private final List<PrivacyWrapperCallback> listeners;

    private Activity foregroundActivity;
    private boolean initialized;

    public PrivacyWrapper(MainApplication application, String adsSite) {
        this.application = application;
        this.adsSite = adsSite;
        this.listeners = new ArrayList<>();
        // May be null, and each method checks for that and falls back instead of calling the
        // library.
        this.privacy = Privacy.getInstance();
    }

    public void initialize(PrivacyWrapperCallback listener) {
        // Duplicates are skipped by equals, so a listener is notified at most once per drain.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (privacy == null) {
            initializeListeners();
            return;
        }
        // The lifecycle hook and the library setup run once per wrapper instance, however many
        // listeners call in.
        if (!initialized) {
            this.initialized = true;
            // Callbacks are registered only now, so an activity that was already created is
            // recorded only at its next start or resume, and foregroundActivity can still be null
            // during this call.
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbackAdapter() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    foregroundActivity = activity;
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    foregroundActivity = activity;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    foregroundActivity = activity;
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    foregroundActivity = null;
                }
            });
            int privacyColor = ContextCompat.getColor(this.application, R.color.primary);
            privacy.initialize(
                    application,
                    privacyColor,
                    adsSite,
                    Typeface.DEFAULT,
                    this
            );
        }
        // While PrivacyActivity is in front, listeners wait for hide instead of being notified
        // here; when the hook was already in place, this also keeps PrivacyActivity's own
        // initialize call from finishing it at once.
        if (!isPrivacyActivityInForeground()) {
            if (privacy.didAskUserForConsents()) {
                initializeListeners();
            } else if(!"mobile".equals(ConsentKeys.TV.value())) {
                showPrivacyActivity();
            }
        }
    }

    public void release(PrivacyWrapperCallback listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * The library asks for its form, which is shown by launching PrivacyActivity rather than by
     * using the passed view.
     */
    @Override
    public void show(PrivacyFormView view) {
        showPrivacyActivity();
    }

    /**
     * The consents map is not read; hiding only releases the waiting listeners.
     */
    @Override
    public void hide(PrivacyFormView view, final Map<String, Boolean> consents) {
        initializeListeners();
    }

    private void initializeListeners() {
        // Each listener is removed before its initialize runs, so it must call initialize again to
        // be notified again. A listener added during a callback is drained by the same loop.
        while (listeners.size() > 0) {
            listeners.remove(0).initialize();
        }
    }

    public boolean canShowPersonalizedAds() {
        // A missing library counts as allowed, here as in isInternalAnalyticsEnabled and
        // hasConsent.
        return privacy == null || privacy.canShowPersonalizedAds();
    }

    public boolean isInternalAnalyticsEnabled() {
        return privacy == null || privacy.isInternalAnalyticsEnabled();
    }

    public ConsentData getConsentData() {
        if (privacy == null) return new ConsentData("", "", "");

        return privacy.getConsentsData();
    }

    private void showPrivacyActivity() {
        // Does nothing without a tracked foreground activity. The intent asks for the welcome
        // screen, and 43 is passed as the request code.
        if (foregroundActivity != null && !isPrivacyActivityInForeground()) {
            foregroundActivity.startActivityForResult(
                    PrivacyActivity.createIntent(
                            foregroundActivity,
                            true
                    ),
                    43
            );
        }
    }

    private boolean isPrivacyActivityInForeground() {
        // Compares simple names only, so the class name and not the package decides the match.
        return foregroundActivity != null && foregroundActivity.getClass().getSimpleName().equals(PrivacyActivity.class.getSimpleName());
    }

    private boolean isTrueForKey(Boolean value) {
        return value != null && value;
    }

    public boolean hasConsent(String key) {
        if (privacy == null) return true;

        Map<String, Boolean> sdkConsents = privacy.getSDKConsents(Collections.singletonList(key));

        // A key that is absent from the returned map, or mapped to null, counts as no consent;
        // e.g. {"Gemius": null} gives false for "Gemius".
        if (sdkConsents.containsKey(key)) {
            Boolean consent = sdkConsents.get(key);
            Log.d(TAG, "Has consent " + key + " => " + consent);
            return isTrueForKey(consent);
        }

        return false;
    }

    public PrivacyFormView getPrivacyFormView() {
        return privacy == null
                ? null
                : privacy.getPrivacyFormView(application);
    }

    /**
     * Implemented by callers waiting on the consent flow; initialize runs once per registration
     * when the wrapper drains its listeners.
     */
    public interface PrivacyWrapperCallback {
        void initialize();
    }
}
