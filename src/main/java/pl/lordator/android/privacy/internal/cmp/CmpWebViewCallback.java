package pl.lordator.android.privacy.internal.cmp;

import pl.lordator.android.privacy.internal.ConsentData;

/**
 * What the CMP page's JavaScript tells the native side, each call on the main thread.
 */
public interface CmpWebViewCallback {

    void isLoaded();

    void cmpReady();

    void submit();

    void showWelcomeScreen();

    void showSettingsScreen();

    void shouldShowConsentsForm();

    void consentsData(ConsentData consentData);

    void getPurposesConsent(int purposeId, boolean isAllowed);

    void getVendorConsent(String sdkNameToken, boolean isAllowed);

    void canShowPersonalizedAds(boolean isAllowed);

    void error(String errorCode);
}
