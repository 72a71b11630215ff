/*
 * Dagger factory for the unqualified channel wrapper binding. provideInstance resolves the wrapper
 * provider and passes the result to the module's defaultNotificationChannel through
 * proxyDefaultNotificationChannel, which rejects a null result.
 */
package pl.prinolix.feature.messaging.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.prinolix.feature.messaging.NotificationChannelManager;

public final class NotificationModule_DefaultNotificationChannelFactory
    implements 
        Factory<NotificationChannelManager.NotificationChannelWrapper> {
  private NotificationModule module;

  private Provider<NotificationChannelManager.NotificationChannelWrapper>
      notificationChannelProvider;

  /**
   * get() reads the module and provider fields, so both must be set before it is called.
   */
  @Override 
  public NotificationChannelManager.NotificationChannelWrapper get() {
    return provideInstance(module, notificationChannelProvider);
  }

  public static NotificationChannelManager.NotificationChannelWrapper provideInstance(NotificationModule module, Provider<NotificationChannelManager.NotificationChannelWrapper> notificationChannelProvider) {
    return proxyDefaultNotificationChannel(module, notificationChannelProvider.get());
  }

  public static NotificationChannelManager.NotificationChannelWrapper proxyDefaultNotificationChannel(NotificationModule instance, NotificationChannelManager.NotificationChannelWrapper notificationChannel) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // method returns null, because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        instance.defaultNotificationChannel(notificationChannel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
