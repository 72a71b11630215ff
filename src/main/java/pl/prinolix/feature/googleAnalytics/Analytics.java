/*
 * Small analytics interface for setting the current screen and sending maps of hit parameters. The
 * nested GoogleAnalytics class forwards both calls unchanged to the Tracker it was given.
 */
package pl.prinolix.feature.googleAnalytics;

import com.google.android.gms.analytics.Tracker;

import java.util.Map;

public interface Analytics {

    void setScreenName(String screenName);

    void send(Map<String, String> params);

    class GoogleAnalytics implements Analytics {

        private final Tracker tracker;

        public GoogleAnalytics(Tracker tracker) {
            this.tracker = tracker;
        }

        @Override
        public void setScreenName(String screenName) {
            tracker.setScreenName(screenName);
        }

        @Override
        public void send(Map<String, String> params) {
            tracker.send(params);
        }
    }
}
