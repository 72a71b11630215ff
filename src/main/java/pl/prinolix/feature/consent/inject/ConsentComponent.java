/*
 * Dagger subcomponent, built with ConsentModule, that injects dependencies into a ConsentActivity.
 */
package pl.prinolix.feature.consent.inject;

import dagger.Subcomponent;

import pl.prinolix.feature.consent.ConsentActivity;

@Subcomponent(modules = {ConsentModule.class})
public interface ConsentComponent {

    void inject(ConsentActivity consentActivity);
}
