/*
 * Sets the analytics field on an already constructed NotificationCallableFactory, so that field
 * must be visible from this package.
 */
package pl.prinolix.feature.messaging;

import pl.prinolix.feature.googleAnalytics.Analytics;

public final class NotificationCallableFactory_MembersInjector {
  public static void injectAnalytics(NotificationCallableFactory instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
