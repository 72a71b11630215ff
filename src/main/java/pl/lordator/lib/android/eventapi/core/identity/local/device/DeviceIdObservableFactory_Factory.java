/*
 * Dagger factory that builds DeviceIdObservableFactory from a DeviceIdFactory provider; get and
 * the static provideInstance share one construction path, and create wraps a provider into a
 * factory.
 */
package pl.lordator.lib.android.eventapi.core.identity.local.device;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceIdObservableFactory_Factory implements Factory<DeviceIdObservableFactory> {
  private final Provider<DeviceIdFactory> deviceIdFactoryProvider;

  public DeviceIdObservableFactory_Factory(Provider<DeviceIdFactory> deviceIdFactoryProvider) {
    this.deviceIdFactoryProvider = deviceIdFactoryProvider;
  }

  @Override
  public DeviceIdObservableFactory get() {
    return provideInstance(deviceIdFactoryProvider);
  }

  public static DeviceIdObservableFactory provideInstance(
      Provider<DeviceIdFactory> deviceIdFactoryProvider) {
    // The DeviceIdFactory is taken from the provider on each call and kept by the new object for
    // its lifetime.
    return new DeviceIdObservableFactory(deviceIdFactoryProvider.get());
  }

  public static DeviceIdObservableFactory_Factory create(
      Provider<DeviceIdFactory> deviceIdFactoryProvider) {
    return new DeviceIdObservableFactory_Factory(deviceIdFactoryProvider);
  }
}
