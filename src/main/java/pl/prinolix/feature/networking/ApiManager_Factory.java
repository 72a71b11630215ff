/*
 * Dagger factory for ApiManager. Each get() asks the provider for an ApiService and builds a new
 * ApiManager around it, so nothing is cached here.
 */
package pl.prinolix.feature.networking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiManager_Factory implements Factory<ApiManager> {
  private final Provider<ApiService> serviceProvider;

  public ApiManager_Factory(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ApiManager get() {
    return provideInstance(serviceProvider);
  }

  public static ApiManager provideInstance(Provider<ApiService> serviceProvider) {
    return new ApiManager(serviceProvider.get());
  }

  /**
   * create only wraps the provider; no ApiService is requested until get() or provideInstance
   * runs.
   */
  public static ApiManager_Factory create(Provider<ApiService> serviceProvider) {
    return new ApiManager_Factory(serviceProvider);
  }
}
