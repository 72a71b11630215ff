/*
 * Serves PostWindowCondition through a Dagger Factory; only the factory is shared, since each get
 * call returns a new PostWindowCondition whose deadline starts at 0.
 */
package pl.lordator.lib.android.eventapi.core.condition.window;

import dagger.internal.Factory;

public final class PostWindowCondition_Factory implements Factory<PostWindowCondition> {
  private static final PostWindowCondition_Factory INSTANCE = new PostWindowCondition_Factory();

  @Override
  public PostWindowCondition get() {
    return provideInstance();
  }

  public static PostWindowCondition provideInstance() {
    return new PostWindowCondition();
  }

  public static PostWindowCondition_Factory create() {
    return INSTANCE;
  }
}
