/*
 * Dagger subcomponent built with PrivacyModule; inject fills PrivacyActivity's injectable fields.
 */
package pl.prinolix.feature.privacy;

import dagger.Subcomponent;

@Subcomponent(modules = PrivacyModule.class)
public interface PrivacyComponent {
    void inject(PrivacyActivity activity);
}
