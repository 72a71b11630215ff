/*
 * Dagger factory for the activity binding: get and provideInstance both end in
 * proxyProvidesActivity. That method calls the module and throws a NullPointerException with the
 * given message if the module returns null.
 */
package pl.prinolix.feature.splash.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.prinolix.feature.splash.SplashActivity;

public final class SplashModule_ProvidesActivityFactory implements Factory<SplashActivity> {
  private final SplashModule module;

  public SplashModule_ProvidesActivityFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashActivity get() {
    return provideInstance(module);
  }

  public static SplashActivity provideInstance(SplashModule module) {
    return proxyProvidesActivity(module);
  }

  /**
   * create only wraps the module; nothing is called on the module until get.
   */
  public static SplashModule_ProvidesActivityFactory create(SplashModule module) {
    return new SplashModule_ProvidesActivityFactory(module);
  }

  public static SplashActivity proxyProvidesActivity(SplashModule instance) {
    return Preconditions.checkNotNull(instance.providesActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
