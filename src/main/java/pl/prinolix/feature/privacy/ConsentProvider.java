/*
 * Answers consent questions for the rest of the app through static methods. When ConsentKeys.TV's
 * value equals "mobile", each check reads the single USER_ALLOW_CONSENT flag from
 * SharedPreferences, defaulting to false, and consentData returns an empty string. Otherwise each
 * call goes to the matching PrivacyWrapper method.
 */
package pl.prinolix.feature.privacy;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import pl.prinolix.feature.consent.ConsentKeys;

public class ConsentProvider {
    public static boolean hasConsent(@NonNull SharedPreferences preferences,
                                     @NonNull PrivacyWrapper privacyWrapper,
                                     @NonNull String key) {
        // On this branch the key argument is ignored, so every consent key shares one stored
        // answer.
        if ("mobile".equals(ConsentKeys.TV.value())) {
            return preferences.getBoolean(ConsentKeys.USER_ALLOW_CONSENT.value(), false);
        }
        return privacyWrapper.hasConsent(key);
    }

    public static boolean canShowPersonalizedAds(@NonNull SharedPreferences preferences, @NonNull PrivacyWrapper privacyWrapper) {
        if ("mobile".equals(ConsentKeys.TV.value())) {
            return preferences.getBoolean(ConsentKeys.USER_ALLOW_CONSENT.value(), false);
        }
        return privacyWrapper.canShowPersonalizedAds();
    }

    public static boolean isInternalAnalyticsEnabled(@NonNull SharedPreferences preferences, @NonNull PrivacyWrapper privacyWrapper) {
        if ("mobile".equals(ConsentKeys.TV.value())) {
            return preferences.getBoolean(ConsentKeys.USER_ALLOW_CONSENT.value(), false);
        }
        return privacyWrapper.isInternalAnalyticsEnabled();
    }

    public static String consentData(@NonNull PrivacyWrapper privacyWrapper) {
        if ("mobile".equals(ConsentKeys.TV.value())) {
            return "";
        }
        // Returns the pub consent field of the wrapper's ConsentData, which the wrapper builds
        // from empty strings when the privacy library is unavailable.
        return privacyWrapper.getConsentData().getPubConsent();
    }
}
