/*
 * Checks MainPresenter on its own. It is built through its generated factory with an empty first
 * dependency and an Analytics.GoogleAnalytics wrapper around a real tracker. A plain intent sends
 * nothing. An intent with the notification flag sends one event, labelled with its title.
 */
package pl.prinolix.main;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.prinolix.feature.googleAnalytics.Analytics;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainPresenterTest {

    @Test
    public void reportsAnOpenedNotificationOnlyForAnIntentFromANotification() {
        Application app = RuntimeEnvironment.getApplication();
        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(app);
        // The first provider supplies an empty lambda, so any call the presenter makes on it has
        // no effect.
        MainPresenter presenter = MainPresenter_Factory.create(() -> () -> { },
                () -> new Analytics.GoogleAnalytics(googleAnalytics.newTracker("UA-XXXXXXXX-X"))).get();

        presenter.onIntentReceived(new Intent());
        presenter.onIntentReceived(new Intent().putExtra("notification", true).putExtra("title", "New episode"));

        // Two intents produce one hit, because the plain intent sent nothing.
        assertEquals(1, googleAnalytics.sentHits().size());
        Map<String, String> hit = googleAnalytics.sentHits().get(0);
        assertEquals("notification", hit.get("category"));
        assertEquals("notification_open", hit.get("action"));
        assertEquals("New episode", hit.get("label"));
    }
}
