/*
 * Dagger factory for Resources: each get pulls MainApplication from the provider and returns
 * BaseModule.resources for it, with a non-null check and no caching in the factory.
 */
package pl.prinolix.feature.base.inject;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.prinolix.MainApplication;

public final class BaseModule_ResourcesFactory implements Factory<Resources> {
  private final Provider<MainApplication> applicationProvider;

  public BaseModule_ResourcesFactory(Provider<MainApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Resources get() {
    return provideInstance(applicationProvider);
  }

  /**
   * Static variant used without a factory instance; the provider is queried only when called.
   */
  public static Resources provideInstance(Provider<MainApplication> applicationProvider) {
    return proxyResources(applicationProvider.get());
  }

  public static BaseModule_ResourcesFactory create(
      Provider<MainApplication> applicationProvider) {
    return new BaseModule_ResourcesFactory(applicationProvider);
  }

  /**
   * A null Resources leads to NullPointerException with the message below rather than an injected
   * null.
   */
  public static Resources proxyResources(MainApplication application) {
    return Preconditions.checkNotNull(
        BaseModule.resources(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
