/*
 * Supplies MainController for injection: create returns one shared factory, while get and
 * provideInstance build a new controller on each call.
 */
package pl.prinolix.main;

import dagger.internal.Factory;

public final class MainController_Factory implements Factory<MainController> {
  private static final MainController_Factory INSTANCE = new MainController_Factory();

  @Override
  public MainController get() {
    return provideInstance();
  }

  public static MainController provideInstance() {
    return new MainController();
  }

  public static MainController_Factory create() {
    return INSTANCE;
  }
}
