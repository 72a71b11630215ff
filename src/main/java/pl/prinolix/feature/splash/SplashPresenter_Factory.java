/*
 * Builds SplashPresenter for the dependency graph in two steps. First, constructor injection
 * supplies the view and the privacy wrapper. Then SplashPresenter_MembersInjector field-injects
 * analytics and the shared-preferences provider. Each get() call pulls values from all four
 * providers again, so the providers' own scoping decides whether instances are shared.
 */
package pl.prinolix.feature.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.prinolix.feature.SharedPreferencesProvider;
import pl.prinolix.feature.googleAnalytics.Analytics;
import pl.prinolix.feature.privacy.PrivacyWrapper;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<SplashView> viewProvider;

  private final Provider<PrivacyWrapper> privacyWrapperProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Holds the provider of the SharedPreferencesProvider type; unlike the other fields, its name
   * lacks a Provider suffix of its own.
   */
  private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;

  public SplashPresenter_Factory(Provider<SplashView> viewProvider,
      Provider<PrivacyWrapper> privacyWrapperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider) {
    this.viewProvider = viewProvider;
    this.privacyWrapperProvider = privacyWrapperProvider;
    this.analyticsProvider = analyticsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SplashPresenter get() {
    return provideInstance(viewProvider, privacyWrapperProvider, analyticsProvider, sharedPreferencesProvider);
  }

  public static SplashPresenter provideInstance(Provider<SplashView> viewProvider,
      Provider<PrivacyWrapper> privacyWrapperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider) {
    // The new presenter must not run performInitialization or onClose until both injections below
    // complete, since those methods read analytics and the preferences provider.
    SplashPresenter instance = new SplashPresenter(viewProvider.get(), privacyWrapperProvider.get());
    SplashPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    SplashPresenter_MembersInjector.injectSharedPreferencesProvider(instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Only stores the four providers; they are first resolved inside get().
   */
  public static SplashPresenter_Factory create(Provider<SplashView> viewProvider,
      Provider<PrivacyWrapper> privacyWrapperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider) {
    return new SplashPresenter_Factory(viewProvider, privacyWrapperProvider, analyticsProvider, sharedPreferencesProvider);
  }
}
