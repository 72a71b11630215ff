/*
 * Dagger factory for AppEventInstrumentation. get and provideInstance take a PrivacyWrapper from
 * the provider and construct a new instance on every call, so this class caches nothing.
 * newAppEventInstrumentation skips the provider and takes the wrapper directly.
 */
package pl.prinolix.instrumentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.prinolix.feature.privacy.PrivacyWrapper;

public final class AppEventInstrumentation_Factory implements Factory<AppEventInstrumentation> {
  private final Provider<PrivacyWrapper> privacyWrapperProvider;

  public AppEventInstrumentation_Factory(Provider<PrivacyWrapper> privacyWrapperProvider) {
    this.privacyWrapperProvider = privacyWrapperProvider;
  }

  @Override
  public AppEventInstrumentation get() {
    return provideInstance(privacyWrapperProvider);
  }

  public static AppEventInstrumentation provideInstance(Provider<PrivacyWrapper> privacyWrapperProvider) {
    // Calls the provider again on every build; whether that returns the same wrapper depends on
    // how the provider is scoped.
    return new AppEventInstrumentation(privacyWrapperProvider.get());
  }

  public static AppEventInstrumentation_Factory create(Provider<PrivacyWrapper> privacyWrapperProvider) {
    return new AppEventInstrumentation_Factory(privacyWrapperProvider);
  }

  public static AppEventInstrumentation newAppEventInstrumentation(PrivacyWrapper privacyWrapper) {
    return new AppEventInstrumentation(privacyWrapper);
  }
}
