/*
 * Dagger factory for NotificationInstrumentation, holding two providers: one for the channel
 * manager and one for the channel set. get delegates to provideInstance, which builds a new
 * instance every time. create wraps the two providers in a factory. newNotificationInstrumentation
 * skips the providers and takes both values directly.
 */
package pl.prinolix.instrumentation;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

import pl.prinolix.feature.messaging.NotificationChannelManager;

public final class NotificationInstrumentation_Factory implements Factory<NotificationInstrumentation> {
  private final Provider<NotificationChannelManager> channelManagerProvider;

  private final Provider<Set<NotificationChannelManager.NotificationChannelWrapper>> channelsProvider;

  public NotificationInstrumentation_Factory(Provider<NotificationChannelManager> channelManagerProvider,
      Provider<Set<NotificationChannelManager.NotificationChannelWrapper>> channelsProvider) {
    this.channelManagerProvider = channelManagerProvider;
    this.channelsProvider = channelsProvider;
  }

  @Override
  public NotificationInstrumentation get() {
    return provideInstance(channelManagerProvider, channelsProvider);
  }

  public static NotificationInstrumentation provideInstance(
      Provider<NotificationChannelManager> channelManagerProvider,
      Provider<Set<NotificationChannelManager.NotificationChannelWrapper>> channelsProvider) {
    // Java evaluates arguments left to right, so the manager provider is called before the
    // channel-set provider. The order matches the constructor's parameters.
    return new NotificationInstrumentation(channelManagerProvider.get(), channelsProvider.get());
  }

  public static NotificationInstrumentation_Factory create(
      Provider<NotificationChannelManager> channelManagerProvider,
      Provider<Set<NotificationChannelManager.NotificationChannelWrapper>> channelsProvider) {
    return new NotificationInstrumentation_Factory(channelManagerProvider, channelsProvider);
  }

  public static NotificationInstrumentation newNotificationInstrumentation(
      NotificationChannelManager channelManager,
      Set<NotificationChannelManager.NotificationChannelWrapper> channels) {
    return new NotificationInstrumentation(channelManager, channels);
  }
}
