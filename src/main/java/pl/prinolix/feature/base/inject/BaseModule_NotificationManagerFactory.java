/*
 * Dagger factory for the NotificationManager binding: it fetches MainApplication from its provider
 * on every get and passes it to BaseModule.notificationManager, keeping no instance itself.
 */
package pl.prinolix.feature.base.inject;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.prinolix.MainApplication;

public final class BaseModule_NotificationManagerFactory implements Factory<NotificationManager> {
  private final Provider<MainApplication> applicationProvider;

  public BaseModule_NotificationManagerFactory(Provider<MainApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationManager get() {
    return provideInstance(applicationProvider);
  }

  /**
   * Usable without a factory object; the application is resolved only when this runs.
   */
  public static NotificationManager provideInstance(
      Provider<MainApplication> applicationProvider) {
    return proxyNotificationManager(applicationProvider.get());
  }

  public static BaseModule_NotificationManagerFactory create(
      Provider<MainApplication> applicationProvider) {
    return new BaseModule_NotificationManagerFactory(applicationProvider);
  }

  /**
   * A null from getSystemService is turned into a NullPointerException carrying the message below.
   */
  public static NotificationManager proxyNotificationManager(MainApplication application) {
    return Preconditions.checkNotNull(
        BaseModule.notificationManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
