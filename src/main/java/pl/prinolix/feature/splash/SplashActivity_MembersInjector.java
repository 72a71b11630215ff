/*
 * Static setters that write the injected presenter and controller into SplashActivity's
 * package-visible fields, one field per method.
 */
package pl.prinolix.feature.splash;

public final class SplashActivity_MembersInjector {
  public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectController(SplashActivity instance, SplashController controller) {
    instance.controller = controller;
  }
}
