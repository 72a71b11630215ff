/*
 * Android player view that runs one playback session at a time: a configured session becomes
 * active, fetches a video pack, and only when that arrives builds a content controller, an ads
 * controller, a playlist and a media timer. Playlist, ad and player callbacks come back through
 * the executor and callback methods here, which route items to the matching controller and keep
 * the UI, stats, subtitles and quality options in step. Two flags gate the work: active marks a
 * started session, initialized marks that the pack-dependent objects exist. Teardown goes through
 * uninitialize, and release ends the view for good so later public initialize calls throw.
 */
package pl.lordator.player;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import okhttp3.OkHttpClient;

import pl.lordator.fidget.player.container.Subtitles;
import pl.lordator.fidget.player.events.model.kropka.KropkaEvent;
import pl.lordator.fidget.player.model.video.VideoPack;
import pl.lordator.player.ads.AdsController;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.controller.BasePlayerController;
import pl.lordator.player.controller.PlayerCallback;
import pl.lordator.player.controller.PlayerController;
import pl.lordator.player.controller.surface.RenderViewController;
import pl.lordator.player.playlist.OnPlaylistListener;
import pl.lordator.player.playlist.OnVideoPackListener;
import pl.lordator.player.playlist.Playlist;
import pl.lordator.player.playlist.PlaylistProvider;
import pl.lordator.player.playlist.VideoPackProvider;
import pl.lordator.player.playlist.item.AdsItem;
import pl.lordator.player.playlist.item.ItemExecutor;
import pl.lordator.player.playlist.item.MessageExecutor;
import pl.lordator.player.playlist.item.MessageItem;
import pl.lordator.player.playlist.item.PlaylistItem;
import pl.lordator.player.quality.QualityController;
import pl.lordator.player.related.RelatedController;
import pl.lordator.player.thumb.ThumbView;
import pl.lordator.player.thumb.ThumbViewFactory;
import pl.lordator.player.timer.MediaTimer;
import pl.lordator.player.track.Event;
import pl.lordator.player.track.event.SingleEventControl;
import pl.lordator.player.track.manager.MainStatsManager;
import pl.lordator.player.track.model.ScreenSize;
import pl.lordator.player.util.PlayerBroadcastManager;
import pl.lordator.player.util.PlayerUtil;
import pl.lordator.player.util.Uninitializable;
import pl.lordator.player.view.logotype.LicenseView;
import pl.lordator.player.view.media.MediaController;
import pl.lordator.player.view.play.PlayButton;
import pl.lordator.player.view.related.RelatedView;
import pl.lordator.player.view.text.SubtitleTextView;
import pl.lordator.player.view.toolbar.Toolbar;
import pl.lordator.player.view.toolbar.ToolbarController;

/**
 * Implements the playlist, video pack, item, message and player callback interfaces itself, so the
 * controllers it builds all report back to this one object.
 */
public abstract class BasePlayerView extends RelativeLayout implements Player,
        PlayerUiController.OnPlayListener, PlayerCallback, OnPlaylistListener, OnVideoPackListener,
        ItemExecutor, MessageExecutor, Uninitializable {

    private PlaylistProvider playlistProvider;
    private PlayerController playerController;
    /**
     * Second controller built from the same builder as playerController and handed to
     * AdsController for ad playback.
     */
    private PlayerController adsPlayerController;
    private AdsController adsController;
    private MediaTimer mediaTimer;
    private MainStatsManager statsManager;
    private SingleEventControl singleEventControl;
    /**
     * Saves and restores instance state; it exists only within a session started by the private
     * initialize.
     */
    private PlayerState playerState;
    private OnPlayerActivationListener activationListener;
    private PlayerConfig playerConfig;
    private PlayerListener playerListener;
    private BasePlayerRootView playerRootView;
    private PlayerBroadcastManager broadcastManager;
    /**
     * Created at most once, on the first initialize whose config has a factory, and then reused
     * across sessions.
     */
    private ThumbView thumbView;
    /**
     * True from the private initialize until uninitialize, so it is already set while the video
     * pack is still loading.
     */
    private boolean active;
    /**
     * True only once a video pack has arrived and the controllers below have been built; most
     * callbacks are ignored while it is false.
     */
    private boolean initialized;
    /**
     * Set by release; the public initialize then throws PlayerReleasedException.
     */
    private boolean released;
    private OkHttpClient okHttpClient;

    private LicenseView licenseView;
    private SubtitleTextView subtitleView;
    private FrameLayout thumbContainer;
    private View clickableView;
    private PlayButton playButton;
    private AspectRatioFrameLayout videoContainer;
    private ViewGroup adsContainer;
    private MediaController mediaController;
    private ToolbarController toolbarController;
    private RelatedController relatedController;
    private PlayerUiController uiController;
    private QualityController qualityController;
    private VideoPackProvider videoPackProvider;

    public BasePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.player_view, this);
        // The layout preview stops here, so every view and controller field stays null in edit
        // mode.
        if (isInEditMode())
            return;
        licenseView = (LicenseView) findViewById(R.id.license_view);
        subtitleView = (SubtitleTextView) findViewById(R.id.subtitle);
        thumbContainer = (FrameLayout) findViewById(R.id.thumb_container);
        clickableView = findViewById(R.id.clickable_view);
        playButton = (PlayButton) findViewById(R.id.play_button);
        videoContainer = (AspectRatioFrameLayout) findViewById(R.id.video_container);
        adsContainer = (ViewGroup) findViewById(R.id.ads_container);
        mediaController = new MediaController(context, (ViewGroup)findViewById(R.id.media_container));
        toolbarController = new ToolbarController(context,
                findViewById(R.id.toolbar_container), (Toolbar) findViewById(R.id.toolbar));
        relatedController = new RelatedController(this, (RelatedView) findViewById(R.id.related_view));
        videoPackProvider = new VideoPackProvider(this);
        uiController = new PlayerUiController.Builder()
                .withPlayerView(this)
                .withMediaController(mediaController)
                .withToolbarController(toolbarController)
                .withPlayButton(playButton)
                .withAnchorView(clickableView)
                .withOnPlayListener(this)
                .withMessageExecutor(this)
                .build();
        setPlayerRootView(playerRootView);
        qualityController = new QualityController.Builder()
                .withToolbarController(toolbarController)
                .withItemExecutor(this)
                .withPlayer(this)
                .build();
    }

    @Override
    public void initialize(PlayerConfig config) {
        // Passes on whatever listener an earlier call stored.
        initialize(config, playerListener);
    }

    public void initialize(PlayerConfig config, PlayerListener listener) {
        initialize(config, listener, new OkHttpClient());
    }

    // used by PlayerFragment
    public void initialize(PlayerConfig playerConfig, PlayerListener listener, OkHttpClient okHttpClient) {
        // Any running session is torn down before the new config replaces the old one; playback
        // itself starts here only with autoplay, otherwise a later play call starts it.
        if (released)
            throw new PlayerReleasedException();
        uninitialize();
        this.playerConfig = playerConfig;
        this.playerListener = listener;
        this.okHttpClient = okHttpClient;
        relatedController.initialize(playerConfig);
        toolbarController.initialize(playerConfig);
        qualityController.setPlayerConfig(playerConfig);
        ThumbViewFactory factory = playerConfig.getThumbViewFactory();
        // The thumbnail view is built only when the config supplies a factory and none exists yet.
        if (factory != null && thumbView == null && thumbContainer != null) {
            thumbView = factory.createThumbView(getContext());
            thumbContainer.addView(thumbView.getView());
        }
        // The thumbnail is reset and shown for every new config, so it covers the video area until
        // a video starts.
        if (thumbView != null) {
            thumbView.clear();
            thumbView.setImageUrl(playerConfig.getThumbUrl());
            thumbView.show();
        }
        if (videoPackProvider != null)
            videoPackProvider.initialize(this.playerConfig);
        if (playerConfig.isAutoplay())
            initialize();
    }

    public void showQualityDialog() {
        if (qualityController != null)
            qualityController.show();
    }

    @Override
    public void play(boolean autoplay) {
        // Acts only while no session has finished loading; the autoplay flag goes into the config
        // first, so the SingleEventControl built in initialize sees it. While a pack is still
        // being fetched, this restarts the session but not the fetch.
        if (!initialized) {
            if (playerConfig != null && autoplay)
                playerConfig.setAutoplay(true);
            initialize();
        }
    }

    public void setMute(boolean mute) {
        if (playerConfig != null)
            playerConfig.setMute(mute);
        if (mediaController != null)
            mediaController.setMute(mute);
    }

    public boolean isActive() {
        return active;
    }

    public void setOnPlayerActivationListener(OnPlayerActivationListener activationListener) {
        this.activationListener = activationListener;
    }

    /**
     * Starts a session in two phases: this part builds everything that does not need the video
     * pack and marks the player active, and onVideoPackProvided finishes it. Without a config it
     * returns silently.
     */
    private void initialize() {
        if (playerConfig == null)
            return;
        // Clears any previous session, so the listener sees a destroy before the new create.
        uninitialize();
        active = true;
        if (activationListener != null)
            activationListener.onPlayerActivated();
        uiController.initialize(playerConfig);
        broadcastManager = new PlayerBroadcastManager(this, getContext());
        broadcastManager.initialize();
        playerListener.onPlayerCreated(playerConfig);
        mediaController.initialize(playerConfig);
        playerState = new PlayerState(this, playerConfig);
        singleEventControl = new SingleEventControl(playerConfig.isAutoplay());
        statsManager = new MainStatsManager(getContext(),
                new ScreenSize(getContext()), playerConfig);
        fetchVideoPack(playerConfig.getVideoId());
    }

    private void fetchVideoPack(String videoId) {
        // Skips the request while one is in flight; that pending result is then taken by whichever
        // session is active when it arrives.
        if (videoPackProvider != null && !videoPackProvider.isFetching())
            videoPackProvider.start(videoId);
    }

    @Override
    public void onVideoPackProvided(VideoPack videoPack) {
        // A null statsManager or a false active flag means the session ended while the pack was
        // loading, so the result is dropped and any remains are cleared.
        if (statsManager == null || !active) {
            uninitialize();
            return;
        }
        initialized = true;
        // Stats and related controller
        statsManager.setVideoPack(videoPack);
        relatedController.setVideoPack(videoPack);
        uiController.setMovieTitle(videoPack.getTitle());
        // PlayerControllers
        PlayerConfig config = playerConfig;
        BasePlayerController.Builder playerControllerBuilder = new BasePlayerController.Builder(getContext())
                .withPlayerCallback(this)
                .withPlayerConfig(config)
                .withPlayerListener(playerListener)
                .withOkHttpClient(okHttpClient)
                .withRenderViewProvider(new RenderViewController(videoContainer))
                .withSingleEventControl(singleEventControl)
                .withSessionId(config.getSessionId())
                .withItemExecutor(this);
        // Both controllers come from one builder with the same player type: the first plays
        // content, the second goes to AdsController for ads.
        playerController = playerControllerBuilder.build(PlayerUtil.getPlayerType(config, videoPack));
        adsPlayerController = playerControllerBuilder.build(PlayerUtil.getPlayerType(config, videoPack));
        adsController = new AdsController.Builder(getContext())
                .withAdContainer(adsContainer)
                .withAdsPlayerController(adsPlayerController)
                .withPlayerController(playerController)
                .withMediaController(mediaController)
                .withAdsControllerStateListener(uiController)
                .withPlayerConfig(playerConfig)
                .build();
        // Playlist
        playlistProvider = new PlaylistProvider.Builder(getContext())
                .withSupportedFormats(playerController.getSupportedFormats())
                .withPlayerConfig(playerConfig)
                .withSingleEventControl(singleEventControl)
                .withOnPlaylistListener(this)
                .build();
        // The playlist comes back through onPlaylistProvided, which hands it to the content
        // controller.
        playlistProvider.create(videoPack);
        // Timer
        mediaTimer = new MediaTimer();
        mediaTimer.addOnMediaTimerListener(mediaController);
        mediaTimer.addOnMediaTimerListener(licenseView);
        mediaTimer.addOnMediaTimerListener(playerController);
        mediaTimer.addOnMediaTimerListener(adsPlayerController);
        mediaTimer.addOnMediaTimerListener(adsController);
        mediaTimer.addOnMediaTimerListener(subtitleView);
        mediaTimer.addOnMediaTimerListener(statsManager);
        mediaTimer.addOnMediaTimerListener(relatedController);
    }

    @Override
    public void onVideoPackFailed() {
        // Ends the session: uninitialize clears initialized again and, if the session was active,
        // stops it and notifies the listener.
        initialized = true;
        uninitialize();
    }

    public void seekTo(long time) {
        if (playerController != null)
            playerController.seekTo(time);
    }

    @Override
    public void onSubtitlesProvided(Subtitles subtitles) {
        if (initialized)
            subtitleView.setSubtitles(subtitles);
    }

    @Override
    public void onPlaylistProvided(Playlist playlist) {
        if (initialized)
            playerController.play(playlist);
    }

    @Override
    public void play(PlaylistItem item) {
        if (initialized) {
            statsManager.setMainItemInfo(item.getMainItemInfo());
            playerController.play(item);
        }
    }

    @Override
    public void play(AdsItem item) {
        if (initialized) {
            statsManager.setMainItemInfo(item.getMainItemInfo());
            adsController.play(item);
        }
    }

    @Override
    public void showMessage(MessageItem message) {
        // The message is bound to this view as its MessageExecutor before it is handed to the
        // listener.
        if (playerListener != null)
            playerListener.showMessage(message.withMessageExecutor(this));
    }

    @Override
    public void onFullScreenToggled(boolean enable) {
        if (playerListener != null)
            playerListener.onFullScreenToggled(enable);
    }

    @Override
    public void onPlayerChanged(PlayerController player, PlaylistItem item) {
        // On a player switch, the UI, license logos, media controls, timer source, ad cue points
        // and quality options are all rebound to the new player and item.
        if (initialized) {
            uiController.onPlayerChanged(player, item);
            licenseView.show(item.getLogotypes());
            mediaController.updateMediaController(player, item, playerListener);
            mediaTimer.setPlayerController(player);
            adsController.refreshCuePoints();
            qualityController.initialize(item);
        }
    }

    @Override
    public void onVideoStarted(PlaylistItem item) {
        if (initialized) {
            // The thumbnail stays visible until a video starts, and uninitialize shows it again.
            thumbView.hide();
            uiController.onVideoStarted(item);
        }
    }

    @Override
    public void onVideoEnded(PlaylistItem item) {
        if (initialized) {
            // The finished item and this executor go to AdsController, and quality options are
            // cleared until the next item rebinds them.
            adsController.onVideoEnded(item, this);
            qualityController.uninitialize();
        }
    }

    @Override
    public void onPlaylistEnded() {
        if (initialized) {
            mediaController.clearMediaController();
            // With related videos enabled, the session is torn down but the view stays so the
            // related list can show. Otherwise close leaves fullscreen and asks the listener to
            // close the activity.
            if (playerConfig.isRelated()) {
                uninitialize();
                relatedController.onPlaylistEnded();
            } else {
                close();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a change from 0x0 to 1080x608 is reported, but a change to 1080x0 is not,
        // because a side of zero is skipped.
        boolean sizeChanged = oldw != w || oldh != h;
        // only report non-empty sizes
        boolean valid = w > 0 && h > 0;
        if (sizeChanged && valid && playerListener != null)
            playerListener.onPlayerViewSizeChange(w, h);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (mediaTimer != null && initialized) {
            // Any visibility other than VISIBLE stops the timer, so components get no ticks while
            // the view is hidden.
            if (visibility == VISIBLE)
                mediaTimer.resumeTimer();
            else
                mediaTimer.stopTimer();
        }
    }

    @Override
    public void onStreamBitrateChanged(int bitrate) {
        if (initialized) {
            statsManager.setBitrate(bitrate);
            Event.send(new KropkaEvent(KropkaEvent.Type.BITRATE_CHANGE));
        }
    }

    @Override
    public void next() {
        // Before a session has loaded, skipping forward shows the related list instead.
        if (initialized)
            playerController.next();
        else if (relatedController != null)
            relatedController.onPlaylistEnded();
    }

    // used by PlayerFragment
    public void pause() {
        // A prepared session is paused in place. A loaded but unprepared session, or one still
        // fetching its pack, is torn down because there is nothing to pause. With no session, only
        // the related controller is cleared.
        if (initialized) {
            if (isPrepared()) {
                uiController.showPlayButton();
                mediaController.pause();
            } else
                uninitialize();
        } else if (active)
            uninitialize();
        else if (relatedController != null)
            relatedController.uninitialize();
    }

    // used by PlayerFragment
    public void resume() {
        // Only a loaded session resumes; PlayerFragment calls this only after a pause that
        // interrupted playback.
        if (initialized) {
            uiController.showPauseButton();
            mediaController.resume();
        }
    }

    public void stop() {
        if (initialized) {
            if (adsPlayerController != null && playerController != null) {
                adsPlayerController.stop();
                playerController.stop();
            }
        }
    }

    public boolean isPlaying() {
        // True when either the content or the ad controller reports playing, so an ad in progress
        // counts.
        return initialized
                && (playerController.isPlaying() || adsPlayerController.isPlaying());
    }

    public boolean isPrepared() {
        return initialized
                && (playerController.isPrepared() || adsPlayerController.isPrepared());
    }

    @Override // used by PlayerFragment
    public int getMainStreamTime() {
        // Reads the content controller, never the ads one.
        return PlayerUtil.getMainStreamTime(playerController);
    }

    public void hidePlayButton() {
        if (uiController != null)
            uiController.hidePlayButton();
    }

    @Override
    public void close() {
        setFullscreen(false);
        if (playerListener != null)
            playerListener.closeActivity();
        uninitialize();
    }

    // used by PlayerFragment
    public void setPlayerRootView(BasePlayerRootView rootView) {
        // A null root view is stored but not forwarded to the UI controller.
        playerRootView = rootView;
        if (uiController != null && rootView != null)
            uiController.setPlayerRootView(rootView);
    }

    public void refreshSurface() {
        // Outside a loaded session both controllers are null and nothing happens.
        if (playerController != null)
            playerController.refreshSurface();
        if (adsPlayerController != null)
            adsPlayerController.refreshSurface();
    }

    public void setFullscreen(boolean fullscreen) {
        if (uiController != null)
            uiController.setFullscreen(fullscreen);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Outside a loaded session nothing is saved, but super is still called because Android's
        // View requires it while saving state.
        if (initialized)
            return playerState.saveState(super.onSaveInstanceState());
        super.onSaveInstanceState();
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Without a loaded session the base view gets null and restores nothing; with one, it gets
        // the result of playerState.
        super.onRestoreInstanceState(initialized ? playerState.restoreState(state) : null);
    }

    public void release() {
        // Teardown runs first while the controllers still exist. Afterwards every UI field is
        // nulled and released blocks further initialize calls; thumbView is released but its field
        // is kept.
        uninitialize();
        setFullscreen(false);
        PlayerUtil.release(mediaController, toolbarController, relatedController,
                licenseView, thumbView, subtitleView, uiController,
                qualityController, videoPackProvider);
        mediaController = null;
        toolbarController = null;
        relatedController = null;
        subtitleView = null;
        licenseView = null;
        thumbContainer = null;
        clickableView = null;
        playButton = null;
        videoContainer = null;
        adsContainer = null;
        uiController = null;
        qualityController = null;
        videoPackProvider = null;
        playerConfig = null;
        playerListener = null;
        playerRootView = null;
        released = true;
    }

    @Override
    public void uninitialize() {
        // The thumbnail comes back to cover the video area even when no session is active.
        if (thumbView != null)
            thumbView.show();
        // Only an active session is stopped, reported destroyed and released. stop runs while
        // initialized is still true, which is why the flags are cleared last.
        if (active) {
            stop();
            if (playerListener != null)
                playerListener.onPlayerDestroyed();
            PlayerUtil.uninitialize(uiController, qualityController, toolbarController,
                    mediaController, subtitleView, licenseView);
            PlayerUtil.release(playlistProvider, playerController, adsPlayerController,
                    adsController, mediaTimer, statsManager, broadcastManager);
        }
        // References and flags are reset in every case, so a repeat call only shows the thumbnail
        // again.
        playlistProvider = null;
        playerController = null;
        adsPlayerController = null;
        adsController = null;
        mediaTimer = null;
        statsManager = null;
        broadcastManager = null;
        singleEventControl = null;
        active = false;
        initialized = false;
    }

    /**
     * Notified each time the private initialize starts a session, before any pack-dependent
     * objects are built.
     */
    public interface OnPlayerActivationListener {

        void onPlayerActivated();
    }
}
