/*
 * Names the consent keys; each constant carries the string that value returns.
 */
package pl.prinolix.feature.privacy;

public enum PrivacyConsentsList {
    CAN_SHOW_PERSONALIZED_ADS("canShowPersonalizedAds"),
    INTERNAL_ANALYTICS_ENABLED("internalAnalyticsEnabled"),
    /**
     * The strings differ from the constant names in places, e.g. GOOGLE_MOBILE_ADS yields
     * "GoogleAdsSDK", so compare by value() and not by name().
     */
    GOOGLE_MOBILE_ADS("GoogleAdsSDK"),
    GOOGLE_ANALYTICS("GoogleAnalytics"),
    FIREBASE_ANALYTICS("FirebaseAnalytics"),
    GEMIUS("Gemius"),
    BITPLACES("Bitplaces"),
    KOALA_METRICS("KoalaMetrics"),
    GFK("GFK"),
    GOOGLE_CONVERSION_TRACKING("GoogleConversionTracking"),
    DATARINO("Datarino"),
    FACEBOOK("Facebook"),
    ADD_APP_TR("AddApptr");

    String value;

    PrivacyConsentsList(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
