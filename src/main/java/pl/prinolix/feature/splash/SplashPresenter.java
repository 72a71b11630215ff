/*
 * Drives the splash screen's non-timer work. On initialization it starts the privacy wrapper with
 * itself as the callback and logs a splash screen view. It logs a further event when the launch
 * intent carries the recommendation extra. As the boundary output, it receives close() when the
 * timer emits or fails, and hands that to the inherited safely helper. The activity calls
 * onClose() after starting the main screen, and it may route the user to consent.
 */
package pl.prinolix.feature.splash;

import android.content.Intent;

import com.google.android.gms.analytics.HitBuilders;

import pl.prinolix.feature.SharedPreferencesProvider;
import pl.prinolix.feature.base.BasePresenter;
import pl.prinolix.feature.base.Closeable;
import pl.prinolix.feature.consent.ConsentKeys;
import pl.prinolix.feature.googleAnalytics.Analytics;
import pl.prinolix.feature.googleAnalytics.GoogleAnalyticsValues;
import pl.prinolix.feature.privacy.PrivacyWrapper;
import pl.prinolix.feature.splash.domain.SplashBoundary;

public class SplashPresenter extends BasePresenter<SplashView> implements
        PrivacyWrapper.PrivacyWrapperCallback,
        SplashBoundary.Out {

    /**
     * Field-injected by SplashPresenter_MembersInjector after construction, so both fields are
     * still null inside the constructor.
     */
    SharedPreferencesProvider sharedPreferencesProvider;
    Analytics analytics;
    private final PrivacyWrapper privacyWrapper;
    private SplashView view;

    public SplashPresenter(SplashView view, PrivacyWrapper privacyWrapper) {
        super(view);
        this.view = view;
        this.privacyWrapper = privacyWrapper;
    }

    private void onNewIntent(Intent intent) {
        // A null intent, or one without the recommendation extra, sends no event.
        if (intent != null && intent.hasExtra(GoogleAnalyticsValues.RECOMMENDATION.value())) {
            analytics.send(new HitBuilders.EventBuilder()
                    .setCategory(GoogleAnalyticsValues.RECOMMENDATION.value())
                    .setAction(GoogleAnalyticsValues.OPENED_FROM_RECOMMENDATION.value())
                    .build());
        }
    }

    @Override
    public void initialize() {

    }

    public void performInitialization(Intent intent) {
        privacyWrapper.initialize(this);

        analytics.setScreenName(GoogleAnalyticsValues.SPLASH_SCREEN.value());
        analytics.send(new HitBuilders.ScreenViewBuilder().build());

        onNewIntent(intent);
    }

    public void onClose() {
        // The first-run flag defaults to true, so a missing preference counts as a first run.
        // Consent opens only when the TV key's value equals "mobile" and that flag is true.
        if ("mobile".equals(ConsentKeys.TV.value())
                && sharedPreferencesProvider.getSharedPreferences().getBoolean(ConsentKeys.FIRST_RUN.value(), true)) {
            view.openConsentActivity();
        }
    }

    @Override
    public void close() {
        safely(Closeable::close);
    }

}
