/*
 * Static helpers that set MainActivity's package-visible presenter and controller fields on an
 * existing instance.
 */
package pl.prinolix.main;

public final class MainActivity_MembersInjector {
  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectController(MainActivity instance, MainController controller) {
    instance.controller = controller;
  }
}
