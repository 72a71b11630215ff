/*
 * Hosts a PlayerFragment in a container inside a PlayerRootView, starts its config and checks that
 * the activity's lifecycle reaches the listener. Pause and resume arrive in order, and destroy
 * brings a destroyed call and a stream time of 0.
 */
package pl.lordator.player.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import pl.lordator.player.PlayerFragment;
import pl.lordator.player.PlayerRootView;
import pl.lordator.player.R;

/**
 * The retained fragment host: it plays its config and follows the activity's pause and resume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerFragmentTest extends PlayerTestSupport {

    @Test
    public void playsItsConfigAndPausesAndResumesWithTheActivity() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity hostActivity = host.get();
        PlayerRootView root = new PlayerRootView(hostActivity, null);
        // The root carries the player_root_view id and holds the container the fragment is added
        // to.
        root.setId(R.id.player_root_view);
        FrameLayout container = new FrameLayout(hostActivity);
        container.setId(View.generateViewId());
        root.addView(container);
        hostActivity.setContentView(root);
        PlayerFragment fragment = new PlayerFragment();
        // commitNow attaches the fragment at once, before initialize is called on it.
        hostActivity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();

        fragment.initialize(config("5").build(), listener);
        waitFor(() -> listener.heard("started movie"));
        waitFor(() -> fragment.getMainStreamTime() >= 1);

        host.pause();
        host.resume();
        // The activity's pause and resume must be the fourth and fifth calls heard, straight after
        // those made while starting.
        assertEquals(Arrays.asList("paused", "resumed"), listener.calls.subList(3, 5));
        host.pause().stop().destroy();
        assertTrue(listener.heard("destroyed"));
        assertEquals(0, fragment.getMainStreamTime());
    }
}
