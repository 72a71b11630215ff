package pl.lordator.android.privacy;

import java.util.Map;

/**
 * Callback to communicate with privacy webview
 */

public interface PrivacyCallback {
    /**
     * Method to show privacy form to user when necessary
     *
     * @param privacyFormView to show
     */
    void show(PrivacyFormView privacyFormView);

    /**
     * Method to close privacy form view
     *
     * @param privacyFormView to hide
     * @param sdkConsents for saving selected sdk consents when it ends on welcome.
     */
    void hide(PrivacyFormView privacyFormView, Map<String, Boolean> sdkConsents);
}
