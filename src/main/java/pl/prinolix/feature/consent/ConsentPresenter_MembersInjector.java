/*
 * Sets the two @Inject fields of ConsentPresenter that its constructor does not take.
 * ConsentPresenter_Factory calls these setters after construction.
 */
package pl.prinolix.feature.consent;

import pl.prinolix.feature.SharedPreferencesProvider;
import pl.prinolix.feature.googleAnalytics.Analytics;

public final class ConsentPresenter_MembersInjector {

  public static void injectSharedPreferencesProvider(
          ConsentPresenter instance, SharedPreferencesProvider sharedPreferencesProvider) {
    // Direct assignment works because the field is package-visible in the same package.
    instance.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static void injectAnalytics(
          ConsentPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
