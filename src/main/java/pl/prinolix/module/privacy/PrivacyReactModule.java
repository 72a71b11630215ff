/*
 * Gives JavaScript read access to the user's consent state and a way to open the consent screens.
 * Every consent answer comes from ConsentProvider, which is passed the same two inputs each time:
 * the privacy wrapper and the shared preferences, both taken from the app's component in the
 * constructor. hasConsent answers one key per call through a Promise, while getConstants builds a
 * whole map of answers when it runs. showPrivacySettings picks between two activities depending on
 * whether ConsentKeys.TV.value() is "mobile".
 */
package pl.prinolix.module.privacy;

import android.content.Intent;
import android.content.SharedPreferences;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import pl.prinolix.feature.base.inject.BaseComponentHelper;
import pl.prinolix.feature.consent.ConsentActivity;
import pl.prinolix.feature.consent.ConsentKeys;
import pl.prinolix.feature.privacy.ConsentProvider;
import pl.prinolix.feature.privacy.PrivacyActivity;
import pl.prinolix.feature.privacy.PrivacyConsentsList;
import pl.prinolix.feature.privacy.PrivacyWrapper;

/**
 * JS module mapping methods to provide information about user consents and allow to manage it.
 */
public class PrivacyReactModule extends ReactContextBaseJavaModule {
    /**
     * Passed to every ConsentProvider call, together with sharedPreferences.
     */
    private PrivacyWrapper privacyWrapper;
    /**
     * Preference store that ConsentProvider reads consent data from.
     */
    private SharedPreferences sharedPreferences;

    PrivacyReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Both dependencies come from the component that BaseComponentHelper returns for this
        // context, so that component must be ready before React creates the module.
        privacyWrapper = BaseComponentHelper.get(reactContext).privacyWrapper();
        sharedPreferences =
                BaseComponentHelper.get(reactContext).sharedPreferences().getSharedPreferences();
    }

    /**
     * Resolve Promise with boolean information about specific user's permission
     *
     * @param consent user consent key
     * @param promise JS Promise
     */
    @ReactMethod
    public void hasConsent(String consent, Promise promise) {
        // Each call asks ConsentProvider afresh, so the answer reflects the stored state at call
        // time, unlike the values in getConstants.
        promise.resolve(ConsentProvider.hasConsent(sharedPreferences, privacyWrapper, consent));
    }

    /**
     * Open UI to manage with privacy agreements
     */
    @ReactMethod
    public void showPrivacySettings() {
        // With no activity in the foreground the call does nothing and JavaScript gets no signal
        // of it.
        if (getCurrentActivity() != null) {
            // With ConsentKeys.TV.value() equal to "mobile", ConsentActivity is opened; any other
            // value opens PrivacyActivity.
            if ("mobile".equals(ConsentKeys.TV.value())) {
                Intent intent = new Intent(getCurrentActivity(), ConsentActivity.class);
                getCurrentActivity().startActivity(intent);
            } else {
                // PrivacyActivity builds its own intent; the false flag is passed through as it
                // stands.
                getCurrentActivity().startActivity(
                        PrivacyActivity.createIntent(getCurrentActivity(), false)
                );
            }
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // Each value is worked out once, when this method runs, so later consent changes do not
        // show up here; JavaScript must call hasConsent to get a current answer. Keys are the
        // value() strings of PrivacyConsentsList, and a repeated key would overwrite the earlier
        // entry in the HashMap.
        Map<String, Object> constants = new HashMap<>();
        // Personalised ads and internal analytics use their own ConsentProvider methods rather
        // than hasConsent with a single key.
        constants.put(
            PrivacyConsentsList.CAN_SHOW_PERSONALIZED_ADS.value(),
            ConsentProvider.canShowPersonalizedAds(sharedPreferences, privacyWrapper));
        constants.put(
            PrivacyConsentsList.INTERNAL_ANALYTICS_ENABLED.value(),
            ConsentProvider.isInternalAnalyticsEnabled(sharedPreferences, privacyWrapper));
        // From this entry on, each value is hasConsent for the same key the entry is stored under,
        // so the map can be read as key to granted-or-not.
        constants.put(
            PrivacyConsentsList.GOOGLE_MOBILE_ADS.value(),
            ConsentProvider.hasConsent(
                sharedPreferences,
                privacyWrapper,
                PrivacyConsentsList.GOOGLE_MOBILE_ADS.value()));
        constants.put(
                PrivacyConsentsList.GOOGLE_ANALYTICS.value(),
                ConsentProvider.hasConsent(
                    sharedPreferences,
                    privacyWrapper,
                    PrivacyConsentsList.GOOGLE_ANALYTICS.value()));
        constants.put(
                PrivacyConsentsList.FIREBASE_ANALYTICS.value(),
                ConsentProvider.hasConsent(
                    sharedPreferences,
                    privacyWrapper,
                    PrivacyConsentsList.FIREBASE_ANALYTICS.value()));
        constants.put(
                PrivacyConsentsList.GEMIUS.value(),
                ConsentProvider.hasConsent(
                        sharedPreferences,
                        privacyWrapper,
                        PrivacyConsentsList.GEMIUS.value()));
        constants.put(
                PrivacyConsentsList.BITPLACES.value(),
                ConsentProvider.hasConsent(
                        sharedPreferences,
                        privacyWrapper,
                        PrivacyConsentsList.BITPLACES.value()));
        constants.put(
                PrivacyConsentsList.KOALA_METRICS.value(),
                ConsentProvider.hasConsent(
                        sharedPreferences,
                        privacyWrapper,
                        PrivacyConsentsList.KOALA_METRICS.value()));
        constants.put(
                PrivacyConsentsList.GFK.value(),
                ConsentProvider.hasConsent(
                        sharedPreferences,
                        privacyWrapper,
                        PrivacyConsentsList.GFK.value()));
        constants.put(
                PrivacyConsentsList.GOOGLE_CONVERSION_TRACKING.value(),
                ConsentProvider.hasConsent(
                        sharedPreferences,
                        privacyWrapper,
                        PrivacyConsentsList.GOOGLE_CONVERSION_TRACKING.value()));
        constants.put(
                PrivacyConsentsList.DATARINO.value(),
                ConsentProvider.hasConsent(
                        sharedPreferences,
                        privacyWrapper,
                        PrivacyConsentsList.DATARINO.value()));
        constants.put(
                PrivacyConsentsList.FACEBOOK.value(),
                ConsentProvider.hasConsent(
                        sharedPreferences,
                        privacyWrapper,
                        PrivacyConsentsList.FACEBOOK.value()));
        constants.put(
                PrivacyConsentsList.ADD_APP_TR.value(),
                ConsentProvider.hasConsent(
                        sharedPreferences,
                        privacyWrapper,
                        PrivacyConsentsList.ADD_APP_TR.value()));
        // A new map is returned on every call, so callers can change it without affecting later
        // calls.
        return constants;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name, not under the class name.
        return "PrivacyModule";
    }
}
