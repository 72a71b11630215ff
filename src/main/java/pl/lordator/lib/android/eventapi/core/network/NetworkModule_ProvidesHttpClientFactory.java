/*
 * Builds the OkHttpClient through NetworkModule.providesHttpClient. get() resolves an
 * InterceptorSetFactory from the stored provider and hands it to the static proxy. The proxy calls
 * the module and throws a NullPointerException when the module returns null. Each get builds the
 * client again, since no result is stored here.
 */
package pl.lordator.lib.android.eventapi.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<InterceptorSetFactory> interceptorsProvider;

  public NetworkModule_ProvidesHttpClientFactory(
      NetworkModule module, Provider<InterceptorSetFactory> interceptorsProvider) {
    this.module = module;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, interceptorsProvider);
  }

  public static OkHttpClient provideInstance(
      NetworkModule module, Provider<InterceptorSetFactory> interceptorsProvider) {
    // The interceptor factory is resolved before the module is called, so a provider that throws
    // stops client creation.
    return proxyProvidesHttpClient(module, interceptorsProvider.get());
  }

  public static NetworkModule_ProvidesHttpClientFactory create(
      NetworkModule module, Provider<InterceptorSetFactory> interceptorsProvider) {
    return new NetworkModule_ProvidesHttpClientFactory(module, interceptorsProvider);
  }

  public static OkHttpClient proxyProvidesHttpClient(
      NetworkModule instance, InterceptorSetFactory interceptors) {
    return Preconditions.checkNotNull(
        instance.providesHttpClient(interceptors),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
