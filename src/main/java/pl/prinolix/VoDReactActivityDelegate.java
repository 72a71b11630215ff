/*
 * Activity delegate that mounts the React app into a view from the app's main_activity layout,
 * lets Back leave fullscreen playback first, and unmounts that view on destroy.
 */
package pl.prinolix;

import android.app.Activity;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;

import javax.annotation.Nullable;

import pl.prinolix.player.ReactPlayerRootView;

public class VoDReactActivityDelegate extends ReactActivityDelegate {

    private Activity activity;
    /**
     * Set by loadApp and cleared in onDestroy; while set, another loadApp call throws.
     */
    private ReactRootView mReactRootView;

    public VoDReactActivityDelegate(Activity activity, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
        this.activity = activity;
    }

    @Override
    protected void loadApp(String appKey) {
        if (mReactRootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        }
        // The layout must contain a ReactRootView with id react_container, since the app is
        // started on whatever findViewById returns.
        activity.setContentView(R.layout.main_activity);
        mReactRootView = activity.findViewById(R.id.react_container);
        mReactRootView.startReactApplication(
                getReactNativeHost().getReactInstanceManager(),
                appKey,
                getLaunchOptions());
    }


    @Override
    public boolean onBackPressed() {
        ReactPlayerRootView playerRootView = ReactPlayerRootView.findView(activity);
        // Back is consumed while the player is fullscreen; default handling runs only otherwise.
        if (playerRootView.isFullscreen()) {
            playerRootView.exitFullscreen();
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        // The instance manager hears of the destroy only if the host has already created one.
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostDestroy(activity);
        }
    }
}
