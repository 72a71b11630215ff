/*
 * Dagger factory that builds a new PrivacyWrapper on each get, resolving the application and the
 * ads site string from their providers at that moment rather than when the factory is created.
 * create only stores the two providers, and provideInstance performs the same build statically.
 * Each call therefore yields a separate wrapper with its own listener list and initialized flag.
 */
package pl.prinolix.feature.privacy;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.prinolix.MainApplication;

public final class PrivacyWrapper_Factory implements Factory<PrivacyWrapper> {
  private final Provider<MainApplication> mainApplicationProvider;

  private final Provider<String> adsSiteProvider;

  public PrivacyWrapper_Factory(Provider<MainApplication> mainApplicationProvider,
      Provider<String> adsSiteProvider) {
    this.mainApplicationProvider = mainApplicationProvider;
    this.adsSiteProvider = adsSiteProvider;
  }

  @Override
  public PrivacyWrapper get() {
    return provideInstance(mainApplicationProvider, adsSiteProvider);
  }

  public static PrivacyWrapper provideInstance(Provider<MainApplication> mainApplicationProvider,
      Provider<String> adsSiteProvider) {
    return new PrivacyWrapper(mainApplicationProvider.get(), adsSiteProvider.get());
  }

  public static PrivacyWrapper_Factory create(Provider<MainApplication> mainApplicationProvider,
      Provider<String> adsSiteProvider) {
    return new PrivacyWrapper_Factory(mainApplicationProvider, adsSiteProvider);
  }
}
