package pl.prinolix.instrumentation;

import javax.inject.Inject;

import pl.prinolix.MainApplication;
import pl.prinolix.common.AppInstrumentation;
import pl.prinolix.feature.firebase.FirebaseAnalyticsProvider;

/**
 * Connects the Firebase Analytics provider, so the JavaScript side's events and screens can be
 * logged.
 */
public class FireBaseInstrumentation implements AppInstrumentation {

    private final FirebaseAnalyticsProvider firebaseAnalyticsProvider;

    @Inject
    public FireBaseInstrumentation(FirebaseAnalyticsProvider firebaseAnalyticsProvider) {
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    }

    @Override
    public void instrument(MainApplication application) {
        firebaseAnalyticsProvider.initialize();
    }
}
