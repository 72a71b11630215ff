/*
 * Binds Analytics as a singleton in the Dagger graph. One Tracker is created from the app's
 * GoogleAnalytics instance with a fixed tracking id and wrapped in Analytics.GoogleAnalytics.
 */
package pl.prinolix.feature.googleAnalytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import pl.prinolix.MainApplication;

@Module
public abstract class GoogleAnalyticsModule {

    @Provides
    @Singleton
    static Analytics provideAnalytics(MainApplication application){
        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(application);

        Tracker appTracker = googleAnalytics.newTracker("UA-XXXXXXXX-X");
        return new Analytics.GoogleAnalytics(appTracker);
    }
}
