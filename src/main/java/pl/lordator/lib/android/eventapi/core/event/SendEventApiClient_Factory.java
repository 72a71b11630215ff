/*
 * Supplies SendEventApiClient instances to dependency injection by reading a service and an API
 * key from the two providers it holds.
 */
package pl.lordator.lib.android.eventapi.core.event;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.lordator.lib.android.eventapi.core.network.ApiService;

public final class SendEventApiClient_Factory implements Factory<SendEventApiClient> {
  private final Provider<ApiService> serviceProvider;

  private final Provider<String> apiKeyProvider;

  public SendEventApiClient_Factory(
      Provider<ApiService> serviceProvider, Provider<String> apiKeyProvider) {
    this.serviceProvider = serviceProvider;
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public SendEventApiClient get() {
    return provideInstance(serviceProvider, apiKeyProvider);
  }

  /**
   * Calls the service provider before the key provider, then passes both to the client
   * constructor.
   */
  public static SendEventApiClient provideInstance(
      Provider<ApiService> serviceProvider, Provider<String> apiKeyProvider) {
    return new SendEventApiClient(serviceProvider.get(), apiKeyProvider.get());
  }

  /**
   * Only stores the providers; none is read until get() runs.
   */
  public static SendEventApiClient_Factory create(
      Provider<ApiService> serviceProvider, Provider<String> apiKeyProvider) {
    return new SendEventApiClient_Factory(serviceProvider, apiKeyProvider);
  }
}
