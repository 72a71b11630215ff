/*
 * Serves AuthCondition through a Dagger Factory; the factory is one shared object, but each get
 * builds a new AuthCondition with its own flag.
 */
package pl.lordator.lib.android.eventapi.core.condition.auth;

import dagger.internal.Factory;

public final class AuthCondition_Factory implements Factory<AuthCondition> {
  private static final AuthCondition_Factory INSTANCE = new AuthCondition_Factory();

  @Override
  public AuthCondition get() {
    return provideInstance();
  }

  public static AuthCondition provideInstance() {
    return new AuthCondition();
  }

  public static AuthCondition_Factory create() {
    return INSTANCE;
  }
}
