/*
 * Dagger factory that returns a new PushPlatform for each get(), built from the ApiManager the
 * provider returns at that moment. create() wraps the provider in a factory.
 */
package pl.prinolix.feature.messaging;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.prinolix.feature.networking.ApiManager;

public final class PushPlatform_Factory implements Factory<PushPlatform> {
  private final Provider<ApiManager> apiManagerProvider;

  public PushPlatform_Factory(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public PushPlatform get() {
    return provideInstance(apiManagerProvider);
  }

  /**
   * Being static, this can be called without holding a factory instance.
   */
  public static PushPlatform provideInstance(Provider<ApiManager> apiManagerProvider) {
    return new PushPlatform(apiManagerProvider.get());
  }

  public static PushPlatform_Factory create(Provider<ApiManager> apiManagerProvider) {
    return new PushPlatform_Factory(apiManagerProvider);
  }
}
