/*
 * Supplies the subcomponent with the splash activity it was built with and with the splash
 * duration.
 */
package pl.prinolix.feature.splash.inject;

import dagger.Module;
import dagger.Provides;

import pl.prinolix.R;
import pl.prinolix.feature.splash.SplashActivity;

@Module
public class SplashModule {

    private final SplashActivity activity;

    public SplashModule(SplashActivity activity) {
        this.activity = activity;
    }

    @Provides
    SplashActivity providesActivity() {
        return activity;
    }

    /**
     * How long the splash stays, from the splash_duration_ms setting.
     */
    @Provides
    Long providesSplashMiliseconds() {
        // getInteger yields an int. The cast widens it to long first, because an int cannot be
        // boxed straight to Long.
        return (long) activity.getResources().getInteger(R.integer.splash_duration_ms);
    }
}
