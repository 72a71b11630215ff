/*
 * Receives callbacks from the play button, media controls, toolbar and ads controller and turns
 * them into calls on the player view and those widgets. Two flags are shared across the handlers:
 * fullscreen, which setFullscreen keeps in step with the root view, controls and toolbar, and
 * adsPlaying, set by the ads callbacks, which keeps taps and the pause button away while an ad
 * runs. The constructor registers listeners on the play button, media controls, toolbar and anchor
 * view without null checks, so the builder must supply them. release drops every reference;
 * uninitialize still runs afterwards, as it checks playButton.
 */
package pl.lordator.player;

import android.view.View;

import pl.lordator.player.ads.AdsController;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.controller.PlayerController;
import pl.lordator.player.playlist.item.MessageExecutor;
import pl.lordator.player.playlist.item.PlaylistItem;
import pl.lordator.player.util.PlayerUtil;
import pl.lordator.player.util.Releasable;
import pl.lordator.player.util.UiElementsController;
import pl.lordator.player.util.Uninitializable;
import pl.lordator.player.view.media.MediaController;
import pl.lordator.player.view.play.PlayButton;
import pl.lordator.player.view.toolbar.ToolbarController;

/**
 * Ties the on-screen controls together: the play button, the media controls, the toolbar, taps on
 * the video and fullscreen.
 */
public class PlayerUiController implements PlayButton.OnPlayButtonListener,
        MediaController.OnMediaControllerListener, ToolbarController.OnCloseListener,
        AdsController.OnAdsControllerStateListener, Uninitializable, Releasable {

    /**
     * Implemented by the player view.
     */
    public interface OnPlayListener {

        /**
         * Starts a session; autoplay is false when the user asked for it.
         */
        void play(boolean autoplay);

        /**
         * Called after the fullscreen state has changed, with the new state.
         */
        void onFullScreenToggled(boolean fullscreen);
    }

    private BasePlayerView playerView;
    private MediaController mediaController;
    private ToolbarController toolbarController;
    private PlayButton playButton;
    private View anchorView;
    private OnPlayListener onPlayListener;
    private MessageExecutor messageExecutor;
    private BasePlayerRootView playerRootView;
    private UiElementsController uiElementsController;
    /**
     * Starts false, so a first setFullscreen(false) does nothing.
     */
    private boolean fullscreen;
    /**
     * True from onAdsStarted to onAdsFinished; initialize and uninitialize also clear it so a new
     * session never starts with it left true.
     */
    private boolean adsPlaying;

    private PlayerUiController(Builder builder) {
        this.playerView = builder.playerView;
        this.mediaController = builder.mediaController;
        this.toolbarController = builder.toolbarController;
        this.playButton = builder.playButton;
        this.anchorView = builder.anchorView;
        this.onPlayListener = builder.onPlayListener;
        this.messageExecutor = builder.messageExecutor;
        this.uiElementsController = new UiElementsController(playerView);
        playButton.setOnPlayButtonListener(this);
        mediaController.setOnMediaControllerListener(this);
        toolbarController.setOnCloseListener(this);
        anchorView.setOnClickListener(v -> {
            // While an ad plays, taps belong to the ad.
            if (!adsPlaying && mediaController != null) {
                mediaController.toggleView();
            }
        });
    }

    /**
     * A session starts: the spinner shows until the first item plays.
     */
    public void initialize(PlayerConfig config) {
        // Cleared at each session start so a flag left from an interrupted ad break does not
        // swallow taps.
        adsPlaying = false;
        playButton.onPlayerChanged(false);
    }

    public void setMovieTitle(String title) {
        toolbarController.setTitle(title);
    }

    public void setPlayerRootView(BasePlayerRootView playerRootView) {
        this.playerRootView = playerRootView;
    }

    /**
     * A new item shows the spinner until it starts; a controller taking over a prepared item (the
     * movie after an ad) only shows its state.
     */
    public void onPlayerChanged(PlayerController player, PlaylistItem item) {
        // A prepared controller shows its current state: setupButtonState gets true for the play
        // state, so a paused player shows play and a playing one shows pause.
        if (player.isPrepared()) {
            playButton.setupButtonState(!player.isPlaying());
        } else {
            playButton.onPlayerChanged(false);
        }
        // The back button is shown only in fullscreen, and is reapplied for each item.
        toolbarController.setBackButtonVisibility(fullscreen);
    }

    public void onVideoStarted(PlaylistItem item) {
        playButton.onVideoStarted();
    }

    public void showPlayButton() {
        playButton.onPlayerChanged(true);
    }

    public void showPauseButton() {
        playButton.setupButtonState(false);
        playButton.showButton();
    }

    public void hidePlayButton() {
        playButton.hideButton(false);
    }

    public void setFullscreen(boolean fullscreen) {
        // Repeats are dropped so the root view never moves the container twice and the listener
        // hears each change once.
        if (this.fullscreen == fullscreen) {
            return;
        }
        this.fullscreen = fullscreen;
        // Without a root view the controls still switch; only the container stays where it is.
        if (playerRootView != null) {
            playerRootView.setFullscreen(playerView, fullscreen);
        }
        mediaController.setFullscreen(fullscreen);
        toolbarController.setFullscreen(fullscreen);
        toolbarController.setBackButtonVisibility(fullscreen);
        // Entering fullscreen adds navigation-bar margins and unblocks UI elements; leaving
        // removes the margins and blocks them again.
        if (fullscreen) {
            mediaController.addNavigationBarMargin();
            toolbarController.addNavigationBarMargin();
            uiElementsController.unblockUiElements();
        } else {
            mediaController.removeNavigationBarMargin();
            toolbarController.removeNavigationBarMargin();
            uiElementsController.blockUiElements();
        }
        // The listener hears of the change last, after every view has been updated.
        onPlayListener.onFullScreenToggled(fullscreen);
    }

    @Override
    public void onPlayClicked() {
        // An active session is resumed; otherwise a new one starts with autoplay false, which
        // marks it as asked for by the user.
        if (playerView.isActive()) {
            playerView.resume();
        } else {
            onPlayListener.play(false);
        }
    }

    @Override
    public void onPauseClicked() {
        playerView.pause();
    }

    @Override
    public void onFullscreenClicked() {
        setFullscreen(!fullscreen);
    }

    /**
     * The toolbar and the pause button come and go with the media controls.
     */
    @Override
    public void onMediaControllerVisibilityChanged(boolean visible) {
        if (visible) {
            toolbarController.show();
            // When the controls appear, the pause button appears with them only if the movie plays
            // and no ad does; when they hide, the button hides only while playing, so a paused
            // player keeps its play button.
            if (!adsPlaying && playerView.isPlaying()) {
                playButton.showButton();
            }
        } else {
            toolbarController.hide();
            if (playerView.isPlaying()) {
                playButton.hideButton();
            }
        }
    }

    /**
     * Back leaves fullscreen; outside fullscreen it closes the player.
     */
    @Override
    public void onCloseClicked() {
        if (fullscreen) {
            setFullscreen(false);
        } else {
            messageExecutor.close();
        }
    }

    @Override
    public void onAdsStarted() {
        adsPlaying = true;
        // Both the button and the controls hide so the ad has the screen alone.
        playButton.hideButton(false);
        mediaController.hide(false);
    }

    @Override
    public void onAdsFinished() {
        // Only clears the flag; the controls stay hidden until a tap or another visibility change
        // brings them back.
        adsPlaying = false;
    }

    /**
     * The session ended: the play button offers a new start.
     */
    @Override
    public void uninitialize() {
        adsPlaying = false;
        // playButton is null once release has run.
        if (playButton != null) {
            playButton.onPlayerChanged(true);
        }
    }

    @Override
    public void release() {
        // Widgets owned here are released first, then the tap listener is removed so the anchor
        // view no longer refers to this controller.
        PlayerUtil.release(uiElementsController, playButton);
        if (anchorView != null) {
            anchorView.setOnClickListener(null);
        }
        playerView = null;
        mediaController = null;
        toolbarController = null;
        playButton = null;
        anchorView = null;
        onPlayListener = null;
        messageExecutor = null;
        playerRootView = null;
        uiElementsController = null;
    }

    /**
     * build passes these values straight to the constructor, which dereferences the player view,
     * play button, media controls, toolbar and anchor view.
     */
    public static class Builder {
        private BasePlayerView playerView;
        private MediaController mediaController;
        private ToolbarController toolbarController;
        private PlayButton playButton;
        private View anchorView;
        private OnPlayListener onPlayListener;
        private MessageExecutor messageExecutor;

        public Builder withPlayerView(BasePlayerView playerView) {
            this.playerView = playerView;
            return this;
        }

        public Builder withMediaController(MediaController mediaController) {
            this.mediaController = mediaController;
            return this;
        }

        public Builder withToolbarController(ToolbarController toolbarController) {
            this.toolbarController = toolbarController;
            return this;
        }

        public Builder withPlayButton(PlayButton playButton) {
            this.playButton = playButton;
            return this;
        }

        public Builder withAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder withOnPlayListener(OnPlayListener onPlayListener) {
            this.onPlayListener = onPlayListener;
            return this;
        }

        public Builder withMessageExecutor(MessageExecutor messageExecutor) {
            this.messageExecutor = messageExecutor;
            return this;
        }

        public PlayerUiController build() {
            return new PlayerUiController(this);
        }
    }
}
