/*
 * An activity-level container, found by the id player_root_view, that connects player views to the
 * retained ReactPlayerRootFragment. It forwards fullscreen requests to the fragment. Any player
 * may enter fullscreen, but only the player the fragment currently holds may leave it.
 */
package pl.prinolix.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import pl.lordator.player.BasePlayerRootView;
import pl.lordator.player.BasePlayerView;
import pl.prinolix.R;

public class ReactPlayerRootView extends FrameLayout implements BasePlayerRootView {

    private ReactPlayerRootFragment playerRootFragment;

    public ReactPlayerRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFullscreen() {
        // Returns false until the fragment has registered itself in onActivityCreated.
        return playerRootFragment != null && playerRootFragment.isFullscreen();
    }

    public void exitFullscreen() {
        if (playerRootFragment != null && playerRootFragment.getPlayerView() != null) {
            playerRootFragment.getPlayerView().setFullscreen(false);
        }
    }

    @Override
    public void setFullscreen(BasePlayerView playerView, boolean fullscreen) {
        if (playerRootFragment != null && playerView != null) {
            // Example: player A is fullscreen. A request from player B with false is dropped,
            // while a request from B with true replaces A in the fragment.
            if (canSetFullscreen(playerView, fullscreen)) {
                playerRootFragment.setFullscreen(playerView, fullscreen);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Inflates the layout into this view each time it is attached to a window.
        inflate(getContext(), R.layout.react_player_root_view, this);
    }

    private boolean canSetFullscreen(BasePlayerView playerView, boolean fullscreen) {
        return fullscreen || isFullscreen(playerView);
    }

    private boolean isFullscreen(BasePlayerView playerView) {
        return playerRootFragment.getPlayerView() != null && playerRootFragment.getPlayerView().equals(playerView);
    }

    void setPlayerRootFragment(ReactPlayerRootFragment playerRootFragment) {
        this.playerRootFragment = playerRootFragment;
    }

    /**
     * Returns null when the activity's layout has no view with this id.
     */
    public static ReactPlayerRootView findView(Activity activity) {
        return (ReactPlayerRootView) activity.findViewById(R.id.player_root_view);
    }
}
