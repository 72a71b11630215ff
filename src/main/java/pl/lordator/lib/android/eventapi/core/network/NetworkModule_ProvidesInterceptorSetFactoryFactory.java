/*
 * Turns a Set<Interceptor> into an InterceptorSetFactory through
 * NetworkModule.providesInterceptorSetFactory. get() resolves the set from its provider, passes it
 * to the static proxy and gets a checked, non-null factory back. Its result type is the one
 * NetworkModule_ProvidesHttpClientFactory takes as input. The interceptor provider is asked again
 * on each get.
 */
package pl.lordator.lib.android.eventapi.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvidesInterceptorSetFactoryFactory
    implements Factory<InterceptorSetFactory> {
  private final NetworkModule module;

  private final Provider<Set<Interceptor>> interceptorsProvider;

  public NetworkModule_ProvidesInterceptorSetFactoryFactory(
      NetworkModule module, Provider<Set<Interceptor>> interceptorsProvider) {
    this.module = module;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public InterceptorSetFactory get() {
    return provideInstance(module, interceptorsProvider);
  }

  public static InterceptorSetFactory provideInstance(
      NetworkModule module, Provider<Set<Interceptor>> interceptorsProvider) {
    // The set is resolved fresh for each call, so the module sees whatever the provider returns at
    // that moment.
    return proxyProvidesInterceptorSetFactory(module, interceptorsProvider.get());
  }

  public static NetworkModule_ProvidesInterceptorSetFactoryFactory create(
      NetworkModule module, Provider<Set<Interceptor>> interceptorsProvider) {
    return new NetworkModule_ProvidesInterceptorSetFactoryFactory(module, interceptorsProvider);
  }

  /**
   * Throws a NullPointerException with a fixed message if the module returns null.
   */
  public static InterceptorSetFactory proxyProvidesInterceptorSetFactory(
      NetworkModule instance, Set<Interceptor> interceptors) {
    return Preconditions.checkNotNull(
        instance.providesInterceptorSetFactory(interceptors),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
