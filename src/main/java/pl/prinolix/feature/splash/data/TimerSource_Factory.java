/*
 * Creates TimerSource instances for the dependency graph. It hands over the scheduler provider
 * itself rather than a resolved scheduler, so TimerSource resolves a scheduler each time access is
 * called instead of once at construction.
 */
package pl.prinolix.feature.splash.data;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class TimerSource_Factory implements Factory<TimerSource> {
  private final Provider<Scheduler> workSchedulerProvider;

  public TimerSource_Factory(Provider<Scheduler> workSchedulerProvider) {
    this.workSchedulerProvider = workSchedulerProvider;
  }

  @Override
  public TimerSource get() {
    return provideInstance(workSchedulerProvider);
  }

  public static TimerSource provideInstance(Provider<Scheduler> workSchedulerProvider) {
    return new TimerSource(workSchedulerProvider);
  }

  public static TimerSource_Factory create(Provider<Scheduler> workSchedulerProvider) {
    return new TimerSource_Factory(workSchedulerProvider);
  }
}
