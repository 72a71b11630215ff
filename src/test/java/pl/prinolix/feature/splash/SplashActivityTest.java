/*
 * Checks the splash screen when it is launched with the launcher intent plus a "recommendation"
 * extra. It covers the analytics hits sent on creation, the privacy form started for a result, and
 * the timed switch to the end notice. The timer runs on the io scheduler, which the test replaces
 * with a TestScheduler so that it can move time by hand. resetSchedulers restores RxJava's
 * defaults after each test, so the replacement does not carry over into other tests.
 */
package pl.prinolix.feature.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.analytics.GoogleAnalytics;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import pl.prinolix.AppTestRunner;
import pl.prinolix.R;
import pl.prinolix.feature.privacy.PrivacyActivity;

/** A2: the launcher's splash screen, its first-run privacy form and its timer. */
@RunWith(AppTestRunner.class)
public class SplashActivityTest {

    /**
     * Virtual time: nothing scheduled here runs until advanceTimeBy moves the clock.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void splashReportsItselfAsksForConsentsAndEndsInTheEndNotice() {
        // The handler is installed before the activity is built, because setup already schedules
        // the timer.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> clock);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("pl.prinolix").putExtra("recommendation", true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity splash = controller.get();

        List<Map<String, String>> hits = GoogleAnalytics.getInstance(splash).sentHits();
        // Hit 0 is the screen view. Hit 1 is the event caused by the recommendation extra.
        assertEquals("screenview", hits.get(0).get("type"));
        assertEquals("SplashScreen", hits.get(0).get("screen"));
        assertEquals("recommendation", hits.get(1).get("category"));
        assertEquals("movie_opened_from_recommendation", hits.get(1).get("action"));

        ShadowActivity.IntentForResult privacy = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(PrivacyActivity.class.getName(), privacy.intent.getComponent().getClassName());
        assertEquals(43, privacy.requestCode);
        assertTrue(privacy.intent.getBooleanExtra("show_welcome_screen", false));

        // Leaving the screen before the timer ends cancels it; coming back starts it again.
        long splashMillis = splash.getResources().getInteger(R.integer.splash_duration_ms);
        // The screen is paused and then a full duration passes; if the timer had survived the
        // pause, endOfVod would now be visible.
        controller.pause();
        clock.advanceTimeBy(splashMillis, TimeUnit.MILLISECONDS);
        // Idling runs the main-thread work that the timer's emission posted.
        shadowOf(Looper.getMainLooper()).idle();
        View endOfVod = splash.findViewById(R.id.endOfVod);
        assertEquals(View.GONE, endOfVod.getVisibility());

        controller.resume();
        // After resume, a whole duration is advanced again before the notice shows.
        clock.advanceTimeBy(splashMillis, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, endOfVod.getVisibility());
        // The privacy form is the only screen it started: the main screen stays behind the notice.
        assertFalse(splash.isFinishing());
        // The for-result start is also recorded among started activities, so the privacy intent
        // comes back here. The null that follows shows that nothing else was started.
        assertEquals(PrivacyActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
