package pl.lordator.android.privacy.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK names whose consents a submitted form asks the page for.
 */
public class AppAvailableSDK {

    /**
     * Until setDefaultSdkNames, the SDK consent keys the app lists (its PrivacyConsentsList, less
     * canShowPersonalizedAds and internalAnalyticsEnabled, which have calls of their own).
     */
    private List<String> defaultSdkNames = Arrays.asList("GoogleAdsSDK", "GoogleAnalytics", "FirebaseAnalytics",
            "Gemius", "Bitplaces", "KoalaMetrics", "GFK", "GoogleConversionTracking", "Datarino", "Facebook",
            "AddApptr");

    public void setDefaultSdkNames(List<String> sdkNames) {
        defaultSdkNames = new ArrayList<>(sdkNames);
    }

    public List<String> getAllSdkNames() {
        return defaultSdkNames;
    }

    public boolean isDefault(String sdkName) {
        return defaultSdkNames.contains(sdkName);
    }
}
