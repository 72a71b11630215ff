/*
 * Turns an incoming intent into a Google Analytics event when the intent marks a notification
 * open.
 */
package pl.prinolix.main;

import android.content.Intent;

import com.google.android.gms.analytics.HitBuilders;

import javax.inject.Inject;

import pl.prinolix.feature.base.BasePresenter;
import pl.prinolix.feature.googleAnalytics.Analytics;
import pl.prinolix.feature.googleAnalytics.GoogleAnalyticsValues;

public class MainPresenter extends BasePresenter<MainView> {

    @Inject Analytics analytics;

    public MainPresenter(MainView view){
        super(view);
    }

    /**
     * Only the presence of the notification key is tested; the event label is the title extra,
     * which is null if that extra is absent. The intent must not be null, and analytics must
     * already be injected.
     */
    public void onIntentReceived(Intent intent) {
        if (intent.hasExtra(GoogleAnalyticsValues.NOTIFICATION.value())) {
            analytics.send(new HitBuilders.EventBuilder()
                .setCategory(GoogleAnalyticsValues.NOTIFICATION.value())
                .setAction(GoogleAnalyticsValues.NOTIFICATION_OPEN.value())
                .setLabel(intent.getStringExtra(GoogleAnalyticsValues.TITLE.value()))
                .build());
        }
    }
}
