/*
 * Stateless Dagger factory for the Scheduler named WORK, handing out a single static instance from
 * create since it needs no inputs.
 */
package pl.prinolix.feature.base.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class BaseModule_WorkSchedulerFactory implements Factory<Scheduler> {
  private static final BaseModule_WorkSchedulerFactory INSTANCE =
      new BaseModule_WorkSchedulerFactory();

  @Override
  public Scheduler get() {
    return provideInstance();
  }

  public static Scheduler provideInstance() {
    return proxyWorkScheduler();
  }

  public static BaseModule_WorkSchedulerFactory create() {
    return INSTANCE;
  }

  /**
   * BaseModule returns Schedulers.io here; the null check enforces the non-nullable binding.
   */
  public static Scheduler proxyWorkScheduler() {
    return Preconditions.checkNotNull(
        BaseModule.workScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
