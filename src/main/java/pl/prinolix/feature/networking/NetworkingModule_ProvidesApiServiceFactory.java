/*
 * Dagger factory that produces an ApiService on each get by fetching a Retrofit from its provider
 * and calling NetworkingModule.providesApiService; nothing is cached here, so scoping is left to
 * the component.
 */
package pl.prinolix.feature.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkingModule_ProvidesApiServiceFactory implements Factory<ApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkingModule_ProvidesApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideInstance(retrofitProvider);
  }

  public static ApiService provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvidesApiService(retrofitProvider.get());
  }

  public static NetworkingModule_ProvidesApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkingModule_ProvidesApiServiceFactory(retrofitProvider);
  }

  public static ApiService proxyProvidesApiService(Retrofit retrofit) {
    // A null from the module method fails here with the message below, not later at an injection
    // site.
    return Preconditions.checkNotNull(
        NetworkingModule.providesApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
