/*
 * Dagger Factory for ConsentPresenter. The get() call passes its four Providers to
 * provideInstance, which runs the constructor and then sets the two field dependencies. Each call
 * builds a new presenter.
 */
package pl.prinolix.feature.consent;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.prinolix.feature.SharedPreferencesProvider;
import pl.prinolix.feature.googleAnalytics.Analytics;
import pl.prinolix.feature.networking.ApiManager;

public final class ConsentPresenter_Factory implements Factory<ConsentPresenter> {
  private Provider<ConsentView> viewProvider;

  private Provider<ApiManager> apiManagerProvider;

  private Provider<SharedPreferencesProvider> sharedPreferencesProvider;

  private Provider<Analytics> analyticsProvider;

  @Override
  public ConsentPresenter get() {
    return provideInstance(
        viewProvider, apiManagerProvider, sharedPreferencesProvider, analyticsProvider);
  }

  public static ConsentPresenter provideInstance(
      Provider<ConsentView> viewProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<Analytics> analyticsProvider) {
    // The constructor receives only the view and ApiManager; the other two dependencies are set
    // afterwards.
    ConsentPresenter instance = new ConsentPresenter(viewProvider.get(), apiManagerProvider.get());
    ConsentPresenter_MembersInjector.injectSharedPreferencesProvider(
        instance, sharedPreferencesProvider.get());
    // After this call the presenter has every dependency that onConsentChange uses.
    ConsentPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  /**
   * Builds a presenter without field injection, so sharedPreferencesProvider and analytics stay
   * null.
   */
  public static ConsentPresenter newConsentPresenter(ConsentView view, ApiManager apiManager) {
    return new ConsentPresenter(view, apiManager);
  }
}
