/*
 * Static setters that write analytics and the shared-preferences provider into SplashPresenter's
 * package-visible fields. SplashPresenter_Factory calls them right after constructing the
 * presenter.
 */
package pl.prinolix.feature.splash;

import pl.prinolix.feature.SharedPreferencesProvider;
import pl.prinolix.feature.googleAnalytics.Analytics;

public final class SplashPresenter_MembersInjector {
  public static void injectAnalytics(SplashPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectSharedPreferencesProvider(SplashPresenter instance,
      SharedPreferencesProvider sharedPreferencesProvider) {
    instance.sharedPreferencesProvider = sharedPreferencesProvider;
  }
}
