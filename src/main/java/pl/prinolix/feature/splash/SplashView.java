/*
 * View contract the presenter uses to send the user to consent.
 */
package pl.prinolix.feature.splash;

import pl.prinolix.feature.base.View;

public interface SplashView extends View {
    void openConsentActivity();
}
