/*
 * Dagger module that createComponent builds for each PrivacyActivity; it holds that activity and
 * declares no provider methods.
 */
package pl.prinolix.feature.privacy;

import dagger.Module;

@Module
public class PrivacyModule {
    private final PrivacyActivity privacyActivity;

    public PrivacyModule(PrivacyActivity privacyActivity) {
        this.privacyActivity = privacyActivity;
    }
}
