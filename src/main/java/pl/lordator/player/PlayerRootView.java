/*
 * Moves a player view's container subview into this activity-level frame for fullscreen, and back
 * again. Fullscreen is read from whether a container is held, so playerView and playerContainer
 * are set together on entry and cleared together on exit. Requests that would not change the state
 * are ignored, and only the view that entered can end it. The hosting Activity is found by
 * unwrapping the context; without one the container still moves, but orientation and window flags
 * stay as they were.
 */
package pl.lordator.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Activity-wide container, found by the id player_root_view, that shows a player in fullscreen:
 * the view's player_container moves in here, the screen turns to landscape and the status bar
 * hides. Leaving fullscreen moves it back. Only the player in fullscreen can leave it.
 */
public class PlayerRootView extends FrameLayout implements BasePlayerRootView {

    private BasePlayerView playerView;
    private View playerContainer;
    /**
     * The orientation the activity asked for before fullscreen, put back on exit.
     */
    private int originalOrientation;

    public PlayerRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static PlayerRootView findView(Activity activity) {
        // Null for a null activity, and also when the layout holds no view with that id.
        return activity == null ? null : (PlayerRootView) activity.findViewById(R.id.player_root_view);
    }

    @Override
    public boolean isFullscreen() {
        return playerContainer != null;
    }

    @Override
    public void setFullscreen(BasePlayerView view, boolean fullscreen) {
        Activity activity = findActivity(getContext());
        // Entry needs a non-null view and no fullscreen yet, so a second view asking while another
        // is fullscreen is ignored.
        if (fullscreen && !isFullscreen() && view != null) {
            playerView = view;
            playerContainer = view.findViewById(R.id.player_container);
            // A view can have only one parent, so the container leaves the player view before it
            // is added here; addView would throw otherwise.
            view.removeView(playerContainer);
            addView(playerContainer);
            if (activity != null) {
                // Saved before landscape is forced, so leaving returns the host's own setting, for
                // example portrait.
                originalOrientation = activity.getRequestedOrientation();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else if (!fullscreen && isFullscreen() && view == playerView) {
            // Mirrors entry: detach here first, then reattach to the view that entered.
            removeView(playerContainer);
            playerView.addView(playerContainer);
            // Clearing the container is what turns isFullscreen back to false.
            playerContainer = null;
            playerView = null;
            if (activity != null) {
                activity.setRequestedOrientation(originalOrientation);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity turns up; a chain with no Activity
        // yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
