/*
 * Dagger subcomponent that injects a SplashActivity from the bindings in SplashModule.
 */
package pl.prinolix.feature.splash.inject;

import dagger.Subcomponent;

import pl.prinolix.feature.splash.SplashActivity;

@Subcomponent(modules = SplashModule.class)
public interface SplashComponent {
    void inject(SplashActivity splashActivity);
}
