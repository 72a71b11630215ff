/*
 * Builds NotificationCallableFactory instances for Dagger. The constructor keeps four providers,
 * and get() passes them to provideInstance. provideInstance resolves the channel wrapper and
 * Context at once, passes the bitmap processor provider through unresolved, and then sets the
 * analytics field through the members injector. create() is the static way for a component to
 * obtain this factory.
 */
package pl.prinolix.feature.messaging;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.prinolix.feature.googleAnalytics.Analytics;
import pl.prinolix.feature.messaging.NotificationChannelManager.NotificationChannelWrapper;

public final class NotificationCallableFactory_Factory implements Factory<NotificationCallableFactory> {
  private final Provider<NotificationBitmapProcessor> bitmapProcessorProvider;

  private final Provider<NotificationChannelWrapper> defaultChannelProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  public NotificationCallableFactory_Factory(
      Provider<NotificationBitmapProcessor> bitmapProcessorProvider,
      Provider<NotificationChannelWrapper> defaultChannelProvider,
      Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider) {
    this.bitmapProcessorProvider = bitmapProcessorProvider;
    this.defaultChannelProvider = defaultChannelProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Each call builds a new NotificationCallableFactory, because nothing is cached in this class.
   */
  @Override
  public NotificationCallableFactory get() {
    return provideInstance(
        bitmapProcessorProvider,
        defaultChannelProvider,
        contextProvider,
        analyticsProvider);
  }

  public static NotificationCallableFactory provideInstance(
      Provider<NotificationBitmapProcessor> bitmapProcessorProvider,
      Provider<NotificationChannelWrapper> defaultChannelProvider,
      Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider) {
    // The bitmap processor goes in as a Provider, so a NotificationBitmapProcessor is obtained
    // only when the factory asks for one. The channel wrapper and Context are fixed when the
    // factory is constructed.
    NotificationCallableFactory instance =
        new NotificationCallableFactory(
            bitmapProcessorProvider, defaultChannelProvider.get(), contextProvider.get());
    // Field injection runs after the constructor returns, so this factory has not yet set
    // analytics while the NotificationCallableFactory constructor body runs.
    NotificationCallableFactory_MembersInjector.injectAnalytics(
        instance, analyticsProvider.get());
    return instance;
  }

  public static NotificationCallableFactory_Factory create(
      Provider<NotificationBitmapProcessor> bitmapProcessorProvider,
      Provider<NotificationChannelWrapper> defaultChannelProvider,
      Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider) {
    return new NotificationCallableFactory_Factory(
        bitmapProcessorProvider,
        defaultChannelProvider,
        contextProvider,
        analyticsProvider);
  }
}
