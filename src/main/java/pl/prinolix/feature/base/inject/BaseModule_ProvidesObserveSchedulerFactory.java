/*
 * Stateless Dagger factory for the Scheduler named OBSERVE; with no dependencies, create always
 * returns the one static instance.
 */
package pl.prinolix.feature.base.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class BaseModule_ProvidesObserveSchedulerFactory implements Factory<Scheduler> {
  private static final BaseModule_ProvidesObserveSchedulerFactory INSTANCE =
      new BaseModule_ProvidesObserveSchedulerFactory();

  @Override
  public Scheduler get() {
    return provideInstance();
  }

  public static Scheduler provideInstance() {
    return proxyProvidesObserveScheduler();
  }

  public static BaseModule_ProvidesObserveSchedulerFactory create() {
    return INSTANCE;
  }

  /**
   * Delegates to BaseModule, which returns AndroidSchedulers.mainThread; a null result would throw
   * NullPointerException with this message.
   */
  public static Scheduler proxyProvidesObserveScheduler() {
    return Preconditions.checkNotNull(
        BaseModule.providesObserveScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
