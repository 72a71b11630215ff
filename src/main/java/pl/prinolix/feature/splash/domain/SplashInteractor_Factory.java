/*
 * Creates SplashInteractor instances for the dependency graph. The output and the source are
 * resolved from their providers at get() time. The observe scheduler provider is passed through
 * unresolved, so the interactor picks its scheduler on every request call.
 */
package pl.prinolix.feature.splash.domain;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import pl.prinolix.feature.base.ParametrizedSource;

public final class SplashInteractor_Factory implements Factory<SplashInteractor> {
  private final Provider<SplashBoundary.Out> outProvider;

  /**
   * Bound by the ParametrizedSource<Boolean, Long> type rather than TimerSource, so any
   * implementation registered for that type is supplied.
   */
  private final Provider<ParametrizedSource<Boolean, Long>> sourceProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public SplashInteractor_Factory(Provider<SplashBoundary.Out> outProvider,
      Provider<ParametrizedSource<Boolean, Long>> sourceProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.outProvider = outProvider;
    this.sourceProvider = sourceProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public SplashInteractor get() {
    return provideInstance(outProvider, sourceProvider, observeSchedulerProvider);
  }

  public static SplashInteractor provideInstance(Provider<SplashBoundary.Out> outProvider,
      Provider<ParametrizedSource<Boolean, Long>> sourceProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Only outProvider and sourceProvider are called here. observeSchedulerProvider goes in as is,
    // because the constructor takes a Provider; if the constructor changed to take a Scheduler, it
    // would have to be resolved here.
    return new SplashInteractor(outProvider.get(), sourceProvider.get(), observeSchedulerProvider);
  }

  public static SplashInteractor_Factory create(Provider<SplashBoundary.Out> outProvider,
      Provider<ParametrizedSource<Boolean, Long>> sourceProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new SplashInteractor_Factory(outProvider, sourceProvider, observeSchedulerProvider);
  }
}
