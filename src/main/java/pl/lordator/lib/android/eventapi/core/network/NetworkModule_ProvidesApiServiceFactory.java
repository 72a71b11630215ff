/*
 * Dagger Factory for ApiService. Each get() fetches a Retrofit from retrofitProvider and has the
 * NetworkModule create the service from it. A null result is rejected with NullPointerException
 * through Preconditions.checkNotNull.
 */
package pl.lordator.lib.android.eventapi.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesApiServiceFactory implements Factory<ApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesApiServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ApiService provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // The Retrofit provider is asked on every call and nothing is cached here; whether one
    // Retrofit is shared depends on that provider.
    return proxyProvidesApiService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesApiServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesApiServiceFactory(module, retrofitProvider);
  }

  public static ApiService proxyProvidesApiService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
