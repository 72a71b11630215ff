/*
 * Dagger factory for NotificationChannelManager. get() and the static provideInstance resolve the
 * NotificationManager provider at call time and wrap the result in a new manager. create() builds
 * the factory from that provider.
 */
package pl.prinolix.feature.messaging;

import android.app.NotificationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationChannelManager_Factory
    implements Factory<NotificationChannelManager> {
  private final Provider<NotificationManager> notificationManagerProvider;

  public NotificationChannelManager_Factory(
      Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationChannelManager get() {
    return provideInstance(notificationManagerProvider);
  }

  /**
   * The provider is resolved on every call, so whether managers share one NotificationManager
   * depends on how that binding is declared.
   */
  public static NotificationChannelManager provideInstance(
      Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationChannelManager(notificationManagerProvider.get());
  }

  public static NotificationChannelManager_Factory create(
      Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationChannelManager_Factory(notificationManagerProvider);
  }
}
