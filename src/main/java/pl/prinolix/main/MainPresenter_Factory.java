/*
 * Builds MainPresenter by passing the view to its constructor and then setting its analytics
 * field. Both sources are held as providers, so each get call asks them again and returns a new
 * presenter.
 */
package pl.prinolix.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.prinolix.feature.googleAnalytics.Analytics;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<MainView> viewProvider;

  private final Provider<Analytics> analyticsProvider;

  public MainPresenter_Factory(Provider<MainView> viewProvider, Provider<Analytics> analyticsProvider) {

    this.viewProvider = viewProvider;

    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MainPresenter get() {
    return provideInstance(viewProvider, analyticsProvider);
  }

  public static MainPresenter provideInstance(Provider<MainView> viewProvider, Provider<Analytics> analyticsProvider) {
    // The view is a constructor argument while analytics is set afterwards, so between these two
    // steps the presenter's analytics field is still null.
    MainPresenter instance = new MainPresenter(viewProvider.get());
    MainPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  public static MainPresenter_Factory create(Provider<MainView> viewProvider, Provider<Analytics> analyticsProvider) {
    return new MainPresenter_Factory(viewProvider, analyticsProvider);
  }
}
