/*
 * Builds MainActivity from a notification-style deep link. It checks the React root the activity
 * mounts, its orientation, and that the first intent and each later new intent produce one
 * analytics hit each. The second test links a fullscreen PlayerView to the activity's
 * ReactPlayerRootView. It shows that the first back press only leaves fullscreen, while the second
 * reaches React Native as hardwareBackPress.
 */
package pl.prinolix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.facebook.react.ReactApplication;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import pl.lordator.player.PlayerView;
import pl.prinolix.AppTestRunner;
import pl.prinolix.R;
import pl.prinolix.player.ReactPlayerRootView;

/** A3: the main screen, opened as a notification's link opens it. */
@RunWith(AppTestRunner.class)
public class MainActivityTest {

    /**
     * The notification and title extras mark the intent as opened from a notification, and the
     * title becomes the hit's label.
     */
    private static Intent link(String title) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("vod://app/detail/7"))
                .putExtra("notification", true).putExtra("title", title);
    }

    @Test
    public void mainScreenMountsTheReactRootAndReportsEachOpenedNotification() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link("First")).setup();
        MainActivity activity = controller.get();

        assertTrue(activity.findViewById(R.id.react_container) instanceof RNGestureHandlerEnabledRootView);
        List<String> toJs = ((ReactApplication) activity.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getMessagesToJs();
        // The run message naming the VoD component shows that JavaScript was told to start the
        // app.
        assertTrue(toJs.toString(), toJs.contains("AppRegistry.runApplication [\"VoD\",1]"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());

        Intent second = link("Second");
        // newIntent delivers the second link to the running activity, which adopts it as its
        // current intent.
        controller.newIntent(second);
        assertSame(second, activity.getIntent());

        List<Map<String, String>> hits = GoogleAnalytics.getInstance(activity).sentHits();
        // Exactly two hits: one from creation with "First", and one from the new intent with
        // "Second".
        assertEquals(2, hits.size());
        assertEquals("notification_open", hits.get(0).get("action"));
        assertEquals("First", hits.get(0).get("label"));
        assertEquals("Second", hits.get(1).get("label"));
    }

    @Test
    public void backLeavesPlayerFullscreenBeforeReactNativeGetsIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link("Movie")).setup().get();
        ReactPlayerRootView root = ReactPlayerRootView.findView(activity);
        // The player is created in code and only linked to the root; it is never added to the
        // layout.
        PlayerView player = new PlayerView(activity);
        player.setPlayerRootView(root);
        player.setFullscreen(true);
        assertTrue(root.isFullscreen());

        // The first back press is consumed by leaving fullscreen, so the activity stays open and
        // nothing reaches JavaScript.
        activity.onBackPressed();
        assertFalse(root.isFullscreen());
        assertFalse(activity.isFinishing());
        List<String> toJs = ((ReactApplication) activity.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getMessagesToJs();
        assertFalse(toJs.toString().contains("hardwareBackPress"));

        // With fullscreen already off, the second back press goes on to React Native.
        activity.onBackPressed();
        assertTrue(toJs.toString().contains("hardwareBackPress"));
    }
}
