/*
 * Assigns the Analytics instance to the presenter's package-visible field after construction.
 */
package pl.prinolix.feature.chromeCast;

import pl.prinolix.feature.googleAnalytics.Analytics;

public final class ChromeCastPresenter_MembersInjector {

    public static void injectAnalytics(ChromeCastPresenter presenter, Analytics analytics) {
        presenter.analytics = analytics;
    }
}
