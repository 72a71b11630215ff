/*
 * Dagger factory for the Analytics binding of GoogleAnalyticsModule. get() takes the application
 * from its provider and calls the static provideAnalytics through proxyProvideAnalytics, which
 * throws if that method returns null.
 */
package pl.prinolix.feature.googleAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.prinolix.MainApplication;

public final class GoogleAnalyticsModule_ProvideAnalyticsFactory implements Factory<Analytics> {
    private final Provider<MainApplication> applicationProvider;

    public GoogleAnalyticsModule_ProvideAnalyticsFactory(
            Provider<MainApplication> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    /**
     * The factory keeps no instance of its own, so each get() creates a new Tracker and a new
     * wrapper.
     */
    @Override
    public Analytics get() {
        return provideInstance(applicationProvider);
    }

    public static Analytics provideInstance(Provider<MainApplication> applicationProvider) {
        return proxyProvideAnalytics(applicationProvider.get());
    }

    public static GoogleAnalyticsModule_ProvideAnalyticsFactory create(
            Provider<MainApplication> applicationProvider) {
        return new GoogleAnalyticsModule_ProvideAnalyticsFactory(applicationProvider);
    }

    public static Analytics proxyProvideAnalytics(MainApplication application) {
        return Preconditions.checkNotNull(
                GoogleAnalyticsModule.provideAnalytics(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
