/*
 * Static helper that sets the analytics field on an existing MainPresenter.
 */
package pl.prinolix.main;

import pl.prinolix.feature.googleAnalytics.Analytics;

public final class MainPresenter_MembersInjector {
  public static void injectAnalytics(MainPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
