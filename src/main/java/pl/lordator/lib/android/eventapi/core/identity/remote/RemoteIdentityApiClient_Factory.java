/*
 * A Dagger factory that creates RemoteIdentityApiClient from an ApiService provider and a String
 * provider for the API key.
 */
package pl.lordator.lib.android.eventapi.core.identity.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.core.network.ApiService;

public final class RemoteIdentityApiClient_Factory implements Factory<RemoteIdentityApiClient> {
  private final Provider<ApiService> serviceProvider;

  private final Provider<String> apiKeyProvider;

  public RemoteIdentityApiClient_Factory(
      Provider<ApiService> serviceProvider, Provider<String> apiKeyProvider) {
    this.serviceProvider = serviceProvider;
    this.apiKeyProvider = apiKeyProvider;
  }

  /**
   * Resolves both providers on each call and returns a new client; no instance is kept here.
   */
  @Override
  public RemoteIdentityApiClient get() {
    return provideInstance(serviceProvider, apiKeyProvider);
  }

  public static RemoteIdentityApiClient provideInstance(
      Provider<ApiService> serviceProvider, Provider<String> apiKeyProvider) {
    return new RemoteIdentityApiClient(serviceProvider.get(), apiKeyProvider.get());
  }

  /**
   * Builds a new factory on each call, unlike the dependency-free mapper factory, which reuses one
   * instance.
   */
  public static RemoteIdentityApiClient_Factory create(
      Provider<ApiService> serviceProvider, Provider<String> apiKeyProvider) {
    return new RemoteIdentityApiClient_Factory(serviceProvider, apiKeyProvider);
  }
}
