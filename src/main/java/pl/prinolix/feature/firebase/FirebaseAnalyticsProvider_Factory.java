/*
 * Dagger factory for FirebaseAnalyticsProvider. Each get() takes the application from its provider
 * and builds a new provider object that has not been initialized, so callers still need to call
 * initialize(). create() only wraps the application provider.
 */
package pl.prinolix.feature.firebase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.prinolix.MainApplication;

public final class FirebaseAnalyticsProvider_Factory implements Factory<FirebaseAnalyticsProvider> {
    private final Provider<MainApplication> mainApplicationProvider;

    public FirebaseAnalyticsProvider_Factory(Provider<MainApplication> mainApplicationProvider) {
        this.mainApplicationProvider = mainApplicationProvider;
    }

    @Override
    public FirebaseAnalyticsProvider get() {
        return provideInstance(mainApplicationProvider);
    }

    public static FirebaseAnalyticsProvider provideInstance(
            Provider<MainApplication> mainApplicationProvider) {
        return new FirebaseAnalyticsProvider(mainApplicationProvider.get());
    }

    public static FirebaseAnalyticsProvider_Factory create(
            Provider<MainApplication> mainApplicationProvider) {
        return new FirebaseAnalyticsProvider_Factory(mainApplicationProvider);
    }
}
