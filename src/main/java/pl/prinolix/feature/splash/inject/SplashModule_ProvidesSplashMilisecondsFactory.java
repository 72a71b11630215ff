/*
 * Dagger factory for the splash duration: get and provideInstance both end in the proxy method.
 * The proxy calls the module and throws a NullPointerException with the given message if the
 * module returns null.
 */
package pl.prinolix.feature.splash.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvidesSplashMilisecondsFactory implements Factory<Long> {
  private final SplashModule module;

  public SplashModule_ProvidesSplashMilisecondsFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    // Each call asks the module again, so the resource value is read anew rather than kept.
    return provideInstance(module);
  }

  public static Long provideInstance(SplashModule module) {
    return proxyProvidesSplashMiliseconds(module);
  }

  public static SplashModule_ProvidesSplashMilisecondsFactory create(SplashModule module) {
    return new SplashModule_ProvidesSplashMilisecondsFactory(module);
  }

  public static Long proxyProvidesSplashMiliseconds(SplashModule instance) {
    return Preconditions.checkNotNull(instance.providesSplashMiliseconds(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
