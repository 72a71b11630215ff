/*
 * Dagger factory for VodMessagingDelegate. get() resolves the Moshi and
 * NotificationCallableFactory providers and passes both to a new delegate each time. create()
 * wraps the two providers in a factory.
 */
package pl.prinolix.feature.messaging;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodMessagingDelegate_Factory implements Factory<VodMessagingDelegate> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<NotificationCallableFactory> factoryProvider;

  public VodMessagingDelegate_Factory(
      Provider<Moshi> moshiProvider, Provider<NotificationCallableFactory> factoryProvider) {
    this.moshiProvider = moshiProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public VodMessagingDelegate get() {
    return provideInstance(moshiProvider, factoryProvider);
  }

  public static VodMessagingDelegate provideInstance(
      Provider<Moshi> moshiProvider, Provider<NotificationCallableFactory> factoryProvider) {
    // Both providers are resolved here, so each delegate keeps one NotificationCallableFactory for
    // its whole lifetime and calls get() on it once per message.
    return new VodMessagingDelegate(moshiProvider.get(), factoryProvider.get());
  }

  public static VodMessagingDelegate_Factory create(
      Provider<Moshi> moshiProvider, Provider<NotificationCallableFactory> factoryProvider) {
    return new VodMessagingDelegate_Factory(moshiProvider, factoryProvider);
  }
}
