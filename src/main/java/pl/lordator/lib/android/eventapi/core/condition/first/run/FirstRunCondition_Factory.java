/*
 * Serves FirstRunCondition through a Dagger Factory; the factory is one shared instance, yet each
 * get call creates a fresh FirstRunCondition whose flag starts true.
 */
package pl.lordator.lib.android.eventapi.core.condition.first.run;

import dagger.internal.Factory;

public final class FirstRunCondition_Factory implements Factory<FirstRunCondition> {
  private static final FirstRunCondition_Factory INSTANCE = new FirstRunCondition_Factory();

  @Override
  public FirstRunCondition get() {
    return provideInstance();
  }

  public static FirstRunCondition provideInstance() {
    return new FirstRunCondition();
  }

  public static FirstRunCondition_Factory create() {
    return INSTANCE;
  }
}
