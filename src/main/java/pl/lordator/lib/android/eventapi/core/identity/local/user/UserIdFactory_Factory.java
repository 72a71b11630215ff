/*
 * Dagger factory for UserIdFactory holding providers for the string store and the random id
 * factory, resolving them only when an instance is requested. get delegates to the static
 * provideInstance, and create wraps both providers into a reusable factory.
 */
package pl.lordator.lib.android.eventapi.core.identity.local.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.core.identity.local.RandomIdFactory;
import pl.lordator.lib.android.eventapi.core.persistent.WriteableStore;

public final class UserIdFactory_Factory implements Factory<UserIdFactory> {
  private final Provider<WriteableStore<String>> storageProvider;

  private final Provider<RandomIdFactory> randomIdFactoryProvider;

  public UserIdFactory_Factory(Provider<WriteableStore<String>> storageProvider,
      Provider<RandomIdFactory> randomIdFactoryProvider) {
    this.storageProvider = storageProvider;
    this.randomIdFactoryProvider = randomIdFactoryProvider;
  }

  @Override
  public UserIdFactory get() {
    return provideInstance(storageProvider, randomIdFactoryProvider);
  }

  public static UserIdFactory provideInstance(Provider<WriteableStore<String>> storageProvider,
      Provider<RandomIdFactory> randomIdFactoryProvider) {
    // Both providers are resolved on each call, store first, and a new UserIdFactory wraps
    // whatever they return.
    return new UserIdFactory(storageProvider.get(), randomIdFactoryProvider.get());
  }

  public static UserIdFactory_Factory create(Provider<WriteableStore<String>> storageProvider,
      Provider<RandomIdFactory> randomIdFactoryProvider) {
    return new UserIdFactory_Factory(storageProvider, randomIdFactoryProvider);
  }
}
