/*
 * Dagger factory for DeviceIdFactory that holds three providers, one each for the string store,
 * the random id factory and the ANDROID_ID factory, and resolves them only when an instance is
 * requested. get delegates to the static provideInstance, which can also be called directly with
 * other providers, and create wraps the providers into a reusable factory object.
 */
package pl.lordator.lib.android.eventapi.core.identity.local.device;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.core.identity.local.RandomIdFactory;
import pl.lordator.lib.android.eventapi.core.persistent.WriteableStore;

public final class DeviceIdFactory_Factory implements Factory<DeviceIdFactory> {
  private final Provider<WriteableStore<String>> storageProvider;

  private final Provider<RandomIdFactory> randomIdFactoryProvider;

  private final Provider<AndroidIdFactory> androidIdFactoryProvider;

  public DeviceIdFactory_Factory(Provider<WriteableStore<String>> storageProvider,
      Provider<RandomIdFactory> randomIdFactoryProvider,
      Provider<AndroidIdFactory> androidIdFactoryProvider) {
    this.storageProvider = storageProvider;
    this.randomIdFactoryProvider = randomIdFactoryProvider;
    this.androidIdFactoryProvider = androidIdFactoryProvider;
  }

  @Override
  public DeviceIdFactory get() {
    return provideInstance(storageProvider, randomIdFactoryProvider, androidIdFactoryProvider);
  }

  public static DeviceIdFactory provideInstance(
      Provider<WriteableStore<String>> storageProvider,
      Provider<RandomIdFactory> randomIdFactoryProvider,
      Provider<AndroidIdFactory> androidIdFactoryProvider) {
    // The providers are resolved in constructor argument order on each call, and each call builds
    // a new DeviceIdFactory from their results.
    return new DeviceIdFactory(storageProvider.get(), randomIdFactoryProvider.get(), androidIdFactoryProvider.get());
  }

  public static DeviceIdFactory_Factory create(Provider<WriteableStore<String>> storageProvider,
      Provider<RandomIdFactory> randomIdFactoryProvider,
      Provider<AndroidIdFactory> androidIdFactoryProvider) {
    return new DeviceIdFactory_Factory(storageProvider, randomIdFactoryProvider, androidIdFactoryProvider);
  }
}
