/*
 * Dagger factory for the "movies" channel wrapper that goes into the set. It keeps the module and
 * a Resources provider. Each get() resolves Resources, calls provideDefaultNotificationChannel
 * through the proxy and checks that the result is not null. create() is the static way to build
 * the factory.
 */
package pl.prinolix.feature.messaging.ioc;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.prinolix.feature.messaging.NotificationChannelManager;

public final class NotificationModule_ProvideDefaultNotificationChannelFactory
    implements 
        Factory<NotificationChannelManager.NotificationChannelWrapper> {
  private final NotificationModule module;

  private final Provider<Resources> resourcesProvider;

  public NotificationModule_ProvideDefaultNotificationChannelFactory(NotificationModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override 
  public NotificationChannelManager.NotificationChannelWrapper get() {
    return provideInstance(module, resourcesProvider);
  }

  public static NotificationChannelManager.NotificationChannelWrapper provideInstance(NotificationModule module, Provider<Resources> resourcesProvider) {
    // Resources is fetched on every call, so each get() builds a new wrapper whose name and
    // description come from the Resources returned at that moment.
    return proxyProvideDefaultNotificationChannel(module, resourcesProvider.get());
  }

  public static NotificationModule_ProvideDefaultNotificationChannelFactory create(NotificationModule module, Provider<Resources> resourcesProvider) {
    return new NotificationModule_ProvideDefaultNotificationChannelFactory(module, resourcesProvider);
  }

  public static NotificationChannelManager.NotificationChannelWrapper proxyProvideDefaultNotificationChannel(NotificationModule instance, Resources res) {
    // A null wrapper raises NullPointerException here, so it never reaches the set binding.
    return Preconditions.checkNotNull(
        instance.provideDefaultNotificationChannel(res), "Cannot return null from a non-@Nullable @Provides method");
  }
}
