/*
 * Builds an RpcConverterFactory around a RequestIdFactory taken from its provider. Each get builds
 * a new converter factory with a freshly resolved id factory.
 */
package pl.prinolix.feature.networking.rpc;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RpcConverterFactory_Factory implements Factory<RpcConverterFactory> {
  private final Provider<RequestIdFactory> requestIdFactoryProvider;

  public RpcConverterFactory_Factory(Provider<RequestIdFactory> requestIdFactoryProvider) {
    this.requestIdFactoryProvider = requestIdFactoryProvider;
  }

  @Override
  public RpcConverterFactory get() {
    return provideInstance(requestIdFactoryProvider);
  }

  public static RpcConverterFactory provideInstance(Provider<RequestIdFactory> requestIdFactoryProvider) {
    return new RpcConverterFactory(requestIdFactoryProvider.get());
  }

  /**
   * The provider is stored but not resolved here. Resolution happens only when get or
   * provideInstance runs.
   */
  public static RpcConverterFactory_Factory create(Provider<RequestIdFactory> requestIdFactoryProvider) {
    return new RpcConverterFactory_Factory(requestIdFactoryProvider);
  }
}
