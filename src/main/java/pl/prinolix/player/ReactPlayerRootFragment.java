/*
 * Hosts the player's container view while it is fullscreen, by moving the view with id
 * player_container out of the player view into the fragment's own layout and back again. The
 * fragment is retained across configuration changes, so the player view, container and fullscreen
 * flag survive an activity recreation, and onCreateView re-applies that state to the new layout.
 * ReactPlayerRootView calls setFullscreen. Entering fullscreen also switches the activity to
 * sensor landscape with the fullscreen window flag, and leaving it restores the orientation
 * recorded when the fragment first attached.
 */
package pl.prinolix.player;

import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import javax.annotation.Nullable;

import pl.lordator.player.BasePlayerView;
import pl.prinolix.R;

public class ReactPlayerRootFragment extends Fragment {

    private ViewGroup rootView;
    private ViewGroup playerContainer;
    private BasePlayerView playerView;
    private boolean fullscreen;
    /**
     * -1 marks that the activity's requested orientation has not been recorded yet.
     */
    private int originalOrientation = -1;

    public ReactPlayerRootFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and therefore its fields, alive when the activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Re-registers with the root view of the current, possibly recreated, activity, then asks
        // any retained player view to refresh its surface.
        ReactPlayerRootView.findView(getActivity()).setPlayerRootFragment(this);
        setupOriginalOrientation();
        if (playerView != null) {
            playerView.refreshSurface();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.player_root_fragment, container, false);
        // Re-applies the saved fullscreen state, so a player that was fullscreen before recreation
        // is moved into the new root layout.
        restoreFullscreen();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (rootView != null) {
            // Detaches the container so it has no parent when the retained fragment attaches it to
            // another layout.
            rootView.removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        playerContainer = null;
        rootView = null;
        super.onDestroy();
    }

    public BasePlayerView getPlayerView() {
        return playerView;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(BasePlayerView playerView, boolean fullscreen) {
        this.playerView = playerView;
        this.fullscreen = fullscreen;
        // The container is looked up inside the player view only when entering fullscreen or when
        // none is cached. While fullscreen, the container sits in rootView, outside the player
        // view's subtree, so findViewById would not find it there; the cached reference is kept
        // instead.
        if ((fullscreen || playerContainer == null) && playerView != null) {
            this.playerContainer = playerView.findViewById(R.id.player_container);
        }
        restoreFullscreen();
    }

    protected void setupOriginalOrientation() {
        // Records the orientation only once, so exitFullscreen restores the value from before the
        // first fullscreen switch.
        if (originalOrientation == -1) {
            originalOrientation = getActivity().getRequestedOrientation();
        }
    }

    protected void restoreFullscreen() {
        if (fullscreen) {
            enterFullscreen();
        } else {
            exitFullscreen();
        }
    }

    /**
     * Needs the container, root and player views; until all three are known, the call does
     * nothing.
     */
    protected void enterFullscreen() {
        if (playerContainer != null && rootView != null && playerView != null) {
            playerView.removeView(playerContainer);
            // Skips addView when the container is already a child, since adding a view that
            // already has a parent throws.
            if (!isViewExists(rootView, playerContainer)) {
                rootView.addView(playerContainer);
            }
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    protected void exitFullscreen() {
        if (playerContainer != null && rootView != null && playerView != null) {
            rootView.removeView(playerContainer);
            if (!isViewExists(playerView, playerContainer)) {
                playerView.addView(playerContainer);
            }

            // The fragment may have no activity at this point; the orientation and window changes
            // are then skipped.
            if(getActivity() != null) {
                getActivity().setRequestedOrientation(originalOrientation);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Scans direct children only, so a view nested deeper is not found.
     */
    protected boolean isViewExists(ViewGroup viewGroup, View target) {
        boolean exists = false;
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            if (target.equals(viewGroup.getChildAt(i))) {
                exists = true;
                break;
            }
        }
        return exists;
    }

}
