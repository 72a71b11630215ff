/*
 * Dagger factory that builds a new SharedPreferencesProvider on each get, resolving
 * MainApplication from its provider only at that moment; it keeps no instance, so every call runs
 * getSharedPreferences again.
 */
package pl.prinolix.feature;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.prinolix.MainApplication;

public final class SharedPreferencesProvider_Factory implements Factory<SharedPreferencesProvider> {
  private final Provider<MainApplication> mainApplicationProvider;

  public SharedPreferencesProvider_Factory(Provider<MainApplication> mainApplicationProvider) {
    this.mainApplicationProvider = mainApplicationProvider;
  }

  @Override
  public SharedPreferencesProvider get() {
    return provideInstance(mainApplicationProvider);
  }

  /**
   * The static form lets a caller build the object from any MainApplication provider without
   * creating a factory.
   */
  public static SharedPreferencesProvider provideInstance(
      Provider<MainApplication> mainApplicationProvider) {
    return new SharedPreferencesProvider(mainApplicationProvider.get());
  }

  public static SharedPreferencesProvider_Factory create(
      Provider<MainApplication> mainApplicationProvider) {
    return new SharedPreferencesProvider_Factory(mainApplicationProvider);
  }
}
