/*
 * Retained fragment that owns one PlayerView across configuration changes and maps its lifecycle
 * onto it: onResume and onPause resume or pause the view, and onDestroy releases it. Config,
 * listener and HTTP client can arrive before or after onCreate; whichever comes second applies
 * them, and only the first config is ever applied. Callbacks reach the client through a swappable
 * listener wrapper, so the client listener can be replaced or dropped without reinitializing the
 * view.
 */
package pl.lordator.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import okhttp3.OkHttpClient;

import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.playlist.item.MessageItem;

public class PlayerFragment extends Fragment implements Player {

    private PlayerView playerView;
    private SwappablePlayerListener swappableListener;
    private OkHttpClient okHttpClient;
    private PlayerConfig playerConfig;
    private boolean pausedWhilePlaying;

    public PlayerFragment() {
        swappableListener = new SwappablePlayerListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the same PlayerView survives activity recreation, which is also why it is
        // created here rather than in onCreateView.
        setRetainInstance(true);
        playerView = new PlayerView(getContext());
        // Covers the case where initialize ran before the fragment was created.
        applyViewConfig();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns the same view instance each time; onDestroyView detaches it so it can join the
        // new container.
        return playerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looks up the root view in the hosting activity each time an activity is created, so a
        // recreated activity supplies its own.
        playerView.setPlayerRootView(PlayerRootView.findView(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    @Override
    public void onDestroyView() {
        if (playerView != null) {
            // Removes every child of the old parent, not just the player, so the retained view has
            // no parent when it is returned again.
            ViewGroup parent = (ViewGroup)playerView.getParent();
            if (parent != null)
                parent.removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    @Override
    public void initialize(PlayerConfig config) {
        initialize(config, null);
    }

    public void initialize(PlayerConfig config, PlayerListener listener) {
        initialize(config, listener, new OkHttpClient());
    }

    public void initialize(PlayerConfig config, PlayerListener listener, OkHttpClient client) {
        // The listener and client are replaced on every call. The listener change reaches the view
        // through the wrapper, but the client is used only when the first config is applied.
        swappableListener.setListener(listener);
        okHttpClient = client;
        // prevent from repeated initialization
        if (playerConfig == null) {
            playerConfig = config;
            applyViewConfig();
        }
    }

    private void applyViewConfig() {
        // Needs both the view and a config, so it does nothing until onCreate and the first
        // initialize have both happened.
        if (playerView != null && playerConfig != null)
            playerView.initialize(playerConfig, swappableListener, okHttpClient);
    }

    public void pause() {
        if (playerView != null) {
            // do not try to resume when user manually paused or end screen is displayed
            if (playerView.isPlaying())
                pausedWhilePlaying = true;
            playerView.pause();
        }
    }

    public void resume() {
        // resume only when player paused
        if (playerView != null && pausedWhilePlaying) {
            pausedWhilePlaying = false;
            playerView.resume();
        }
    }

    @Override
    public int getMainStreamTime() {
        // Reports 0 once the view has been released.
        return playerView == null ? 0 : playerView.getMainStreamTime();
    }

    public void release() {
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
        // fall back to a no-op listener once the fragment is released
        swappableListener.release();
    }

    /**
     * Forwards every callback to a delegate that is never null: a missing listener or a release
     * swaps in a NullPlayerListener.
     */
    private static final class SwappablePlayerListener implements PlayerListener {

        private PlayerListener delegate;

        private SwappablePlayerListener() {
            delegate = new NullPlayerListener();
        }

        public final void setListener(PlayerListener listener) {
            if (listener == null)
                delegate = new NullPlayerListener();
            else
                delegate = listener;
        }

        public final void release() {
            delegate = new NullPlayerListener();
        }

        @Override
        public final void onPlayerCreated(PlayerConfig config) {
            delegate.onPlayerCreated(config);
        }

        @Override
        public final void onVideoProgressChanged(int current, int max) {
            delegate.onVideoProgressChanged(current, max);
        }

        @Override
        public final void onVideoInfoPrepared(VideoInfo videoInfo) {
            delegate.onVideoInfoPrepared(videoInfo);
        }

        @Override
        public final void onVideoStarted(VideoInfo videoInfo) {
            delegate.onVideoStarted(videoInfo);
        }

        @Override
        public final void onVideoEnded(VideoInfo videoInfo) {
            delegate.onVideoEnded(videoInfo);
        }

        @Override
        public final void onAudioToggled(boolean enabled) {
            delegate.onAudioToggled(enabled);
        }

        @Override
        public final void onFullScreenToggled(boolean fullScreen) {
            delegate.onFullScreenToggled(fullScreen);
        }

        @Override
        public final void onVideoStopped(VideoInfo videoInfo) {
            delegate.onVideoStopped(videoInfo);
        }

        @Override
        public final void onVideoPaused(VideoInfo videoInfo) {
            delegate.onVideoPaused(videoInfo);
        }

        @Override
        public final void onVideoResumed(VideoInfo videoInfo) {
            delegate.onVideoResumed(videoInfo);
        }

        @Override
        public final void onVideoSkipped(VideoInfo videoInfo) {
            delegate.onVideoSkipped(videoInfo);
        }

        @Override
        public final void onVideoStartBuffering() {
            delegate.onVideoStartBuffering();
        }

        @Override
        public final void onVideoEndBuffering() {
            delegate.onVideoEndBuffering();
        }

        @Override
        public final void onVideoBitrateChange(int bitrate) {
            delegate.onVideoBitrateChange(bitrate);
        }

        @Override
        public final void onVideoResolutionChange(int height, int width) {
            delegate.onVideoResolutionChange(height, width);
        }

        @Override
        public final void onPlayerViewSizeChange(int width, int height) {
            delegate.onPlayerViewSizeChange(width, height);
        }

        @Override
        public final void onPlayerDestroyed() {
            delegate.onPlayerDestroyed();
        }

        @Override
        public final void closeActivity() {
            delegate.closeActivity();
        }

        @Override
        public final void showMessage(MessageItem messageItem) {
            delegate.showMessage(messageItem);
        }
    }
}
