/*
 * Creates SplashController instances for the dependency graph. It pulls the boundary input and the
 * Long delay from their providers on every get() call, so each controller receives whatever those
 * providers yield at that moment.
 */
package pl.prinolix.feature.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.prinolix.feature.splash.domain.SplashBoundary;

public final class SplashController_Factory implements Factory<SplashController> {
  private final Provider<SplashBoundary.In> inProvider;

  private final Provider<Long> milisProvider;

  public SplashController_Factory(Provider<SplashBoundary.In> inProvider,
      Provider<Long> milisProvider) {
    this.inProvider = inProvider;
    this.milisProvider = milisProvider;
  }

  @Override
  public SplashController get() {
    return provideInstance(inProvider, milisProvider);
  }

  /**
   * Static path shared with get(), so a controller can be built from bare providers without
   * holding a factory instance.
   */
  public static SplashController provideInstance(Provider<SplashBoundary.In> inProvider,
      Provider<Long> milisProvider) {
    return new SplashController(inProvider.get(), milisProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static SplashController_Factory create(Provider<SplashBoundary.In> inProvider,
      Provider<Long> milisProvider) {
    return new SplashController_Factory(inProvider, milisProvider);
  }
}
