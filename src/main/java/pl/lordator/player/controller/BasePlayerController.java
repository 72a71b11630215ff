/*
 * Implements the engine-independent part of a player controller. It walks a Playlist item by item;
 * for each item it calls the subclass's onPlay, shows the render view and reports the change to
 * the PlayerCallback and to the optional PlayerListener. Pause, resume and stop each check a
 * subclass can* guard before calling the matching on* hook, and only then notify listeners and the
 * event bus. Subclasses report engine events back through the protected onVideo* methods, which
 * keep the buffering flag and send PlayerEvent or KropkaEvent messages. The constructor registers
 * a mute subscriber on the event bus that only release removes, and the nested Builder picks the
 * engine subclass from the player type.
 */
package pl.lordator.player.controller;

import android.content.Context;

import com.squareup.otto.Subscribe;

import okhttp3.OkHttpClient;

import pl.lordator.fidget.player.events.model.kropka.KropkaEvent;
import pl.lordator.player.PlayerListener;
import pl.lordator.player.PlayerType;
import pl.lordator.player.VideoInfo;
import pl.lordator.player.communication.ErrorType;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.controller.config.Configuration;
import pl.lordator.player.controller.config.EmptyConfiguration;
import pl.lordator.player.controller.exo.ExoPlayerController;
import pl.lordator.player.controller.media.MediaPlayerController;
import pl.lordator.player.controller.surface.RenderViewController;
import pl.lordator.player.message.ErrorMessage;
import pl.lordator.player.playlist.Playlist;
import pl.lordator.player.playlist.item.Item;
import pl.lordator.player.playlist.item.ItemExecutor;
import pl.lordator.player.playlist.item.PlaylistItem;
import pl.lordator.player.timer.TimerEvent;
import pl.lordator.player.track.Event;
import pl.lordator.player.track.event.PlayerEvent;
import pl.lordator.player.track.event.SingleEventControl;
import pl.lordator.player.util.PlayerUtil;

/**
 * What every player engine shares: walking the playlist, telling the view, the host and the event
 * bus what happens, and the pause, resume and stop rules. Subclasses drive their engine through
 * the on* hooks.
 */
public abstract class BasePlayerController implements PlayerController {

    /**
     * Seconds before the end of an item when the next one may start loading.
     */
    private static final int PRE_BUFFERING_SEC = 10;

    /**
     * Always the application context, because the Builder stores only that.
     */
    private final Context context;
    private final PlayerCallback playerCallback;
    private final PlayerConfig playerConfig;
    private final PlayerListener playerListener;
    private final RenderViewController renderViewController;
    private final SingleEventControl singleEventControl;
    private final String sessionId;
    private final ItemExecutor itemExecutor;
    private final OkHttpClient okHttpClient;
    /**
     * Null until play(Playlist) is called, and null again after release. next() takes a different
     * branch while it is null.
     */
    private Playlist playlist;
    /**
     * Makes the start and stop buffering notifications fire once per transition instead of on
     * every engine callback.
     */
    private boolean buffering;
    /**
     * Set when an item first comes within PRE_BUFFERING_SEC of its end, and cleared in
     * play(PlaylistItem), so startPreBuffering runs at most once per item.
     */
    private boolean preBuffering;

    /**
     * Mute changes come from the mute button through the event bus.
     */
    private final Object muteSubscriber = new Object() {
        @Subscribe
        public void onPlayerEvent(PlayerEvent event) {
            // Only MUTE and UNMUTE events get through; MUTE becomes true and UNMUTE becomes false
            // for onMuteChanged.
            if (PlayerEvent.Type.MUTE.equals(event.getType()) || PlayerEvent.Type.UNMUTE.equals(event.getType())) {
                onMuteChanged(PlayerEvent.Type.MUTE.equals(event.getType()));
            }
        }
    };

    /**
     * Copies every Builder value as it is, nulls included. Only playerListener is treated as
     * optional: every use of it checks for null.
     */
    public BasePlayerController(Builder builder) {
        this.context = builder.context;
        this.playerCallback = builder.playerCallback;
        this.playerConfig = builder.playerConfig;
        this.playerListener = builder.playerListener;
        this.renderViewController = builder.renderViewController;
        this.singleEventControl = builder.singleEventControl;
        this.sessionId = builder.sessionId;
        this.itemExecutor = builder.itemExecutor;
        this.okHttpClient = builder.okHttpClient;
        // Paired with the unregister in release; a controller that is never released stays
        // subscribed to mute events.
        Event.register(muteSubscriber);
    }

    protected abstract void onPlay(PlaylistItem item);

    public abstract void releasePlayer();

    protected abstract boolean canPause();

    /**
     * suspend drops the engine, so resuming rebuilds it at the saved position.
     */
    protected abstract void onPause(boolean suspend);

    protected abstract boolean canResume();

    /**
     * force rebuilds the engine even when it still exists.
     */
    protected abstract void onResume(boolean force);

    protected abstract boolean canStop();

    protected abstract void onStop();

    /**
     * Called once, some seconds before the end of an item.
     */
    protected abstract void startPreBuffering();

    /**
     * Engines that can change their volume override this.
     */
    protected void onMuteChanged(boolean mute) {
    }

    @Override
    public void play(Playlist playlist) {
        // Replaces any earlier playlist; next() then takes that playlist's first item.
        this.playlist = playlist;
        next();
    }

    /**
     * A controller without a playlist (the ads one) ends its item instead, so the ad flow moves
     * on.
     */
    @Override
    public void next() {
        // The item is handed to the ItemExecutor instead of being played here directly.
        Item item = playlist != null ? playlist.next() : null;
        if (item != null) {
            item.execute(itemExecutor);
        } else if (playlist != null) {
            // The playlist has items no longer, so the owner is told the whole playlist ended.
            playerCallback.onPlaylistEnded();
        } else if (getActualPlaylistItem() != null) {
            // No playlist at all: the current item is reported as ended. If there is no current
            // item either, nothing happens.
            playerCallback.onVideoEnded(getActualPlaylistItem());
        }
    }

    @Override
    public void play(PlaylistItem item) {
        // Cleared before the new item starts, so the new item can trigger pre-buffering once.
        preBuffering = false;
        // onPlay runs before show, so for ExoPlayerController the render strategy is already set
        // up when the view is shown.
        onPlay(item);
        renderViewController.show(this);
        playerCallback.onPlayerChanged(this, item);
        if (playerListener != null) {
            playerListener.onVideoInfoPrepared(new VideoInfo(item));
        }
    }

    @Override
    public void pause(boolean withListener) {
        if (canPause()) {
            // A plain pause always keeps the engine; the suspending variant is never used from
            // here.
            onPause(false);
            if (withListener) {
                if (playerListener != null) {
                    playerListener.onVideoPaused(new VideoInfo(getActualPlaylistItem()));
                }
                // The bus hears about the pause only when listeners are wanted, the same as the
                // host does.
                Event.send(new PlayerEvent(PlayerEvent.Type.PAUSE));
            }
        }
    }

    /**
     * A resume without listener hands playback back from an ad, so the view follows this
     * controller again.
     */
    @Override
    public void resume(boolean withListener) {
        if (canResume()) {
            // The view is switched to this controller before the engine resumes drawing into it.
            renderViewController.show(this);
            onResume(false);
            if (withListener) {
                if (playerListener != null) {
                    playerListener.onVideoResumed(new VideoInfo(getActualPlaylistItem()));
                }
                Event.send(new PlayerEvent(PlayerEvent.Type.RESUME));
            } else if (getActualPlaylistItem() != null) {
                // Like play(PlaylistItem), this tells the owner that this controller is the active
                // one again, but only when it has an item.
                playerCallback.onPlayerChanged(this, getActualPlaylistItem());
            }
        }
    }

    @Override
    public void stop() {
        if (canStop()) {
            onStop();
            // The stop reaches the host only when an item was loaded, since VideoInfo is built
            // from it.
            if (playerListener != null && getActualPlaylistItem() != null) {
                playerListener.onVideoStopped(new VideoInfo(getActualPlaylistItem()));
            }
        }
    }

    @Override
    public boolean isBuffering() {
        return buffering;
    }

    @Override
    public Configuration getConfiguration() {
        PlaylistItem item = getActualPlaylistItem();
        // Without an item, the hidden and disabled EmptyConfiguration is used.
        return item == null ? new EmptyConfiguration() : new ItemConfiguration(item, playerConfig);
    }

    /**
     * The timer follows one controller but ticks every listener, so only ticks of this
     * controller's own item count.
     */
    @Override
    public void onMediaTimerUpdated(TimerEvent event) {
        // Ticks are dropped when there is no item, when the engine is not playing, or when the
        // tick carries a different video type than this item.
        PlaylistItem item = getActualPlaylistItem();
        if (item == null || !isPlaying() || item.getVideoType() != event.getVideoType()) {
            return;
        }
        if (playerListener != null) {
            playerListener.onVideoProgressChanged(event.getPositionInSec(), event.getDurationInSec());
        }
        // Positions are in seconds here. With a duration of 100 and a position of 91, 9 seconds
        // are left, which is at most 10, so pre-buffering starts once. A duration of 0 never
        // triggers it.
        if (!preBuffering && event.getDurationInSec() > 0
                && event.getDurationInSec() - event.getPositionInSec() <= PRE_BUFFERING_SEC) {
            preBuffering = true;
            startPreBuffering();
        }
    }

    @Override
    public void release() {
        // Undoes the registration made in the constructor.
        Event.unregister(muteSubscriber);
        PlayerUtil.release(renderViewController);
        // With the playlist gone, a later next() only reports the current item as ended.
        playlist = null;
    }

    protected void onVideoStarted() {
        // Buffering is ended first, so listeners see the end of buffering before the start.
        onVideoStopBuffering();
        // The current item must be non-null here, because isAdvert is called on it below without a
        // check.
        PlaylistItem item = getActualPlaylistItem();
        playerCallback.onVideoStarted(item);
        if (playerListener != null) {
            playerListener.onVideoStarted(new VideoInfo(item));
        }
        Event.send(new PlayerEvent(PlayerEvent.Type.STARTED));
        if (!item.isAdvert()) {
            // Playback-start tracking is sent for real content only, never for adverts.
            singleEventControl.sendPlaybackStart();
        }
    }

    protected void onVideoEnded() {
        PlaylistItem item = getActualPlaylistItem();
        if (playerListener != null) {
            playerListener.onVideoEnded(new VideoInfo(item));
        }
        Event.send(new PlayerEvent(PlayerEvent.Type.ENDED));
        // The listener and the bus are told before the owner's callback runs.
        playerCallback.onVideoEnded(item);
    }

    protected void onVideoStartBuffering() {
        // A repeated start while already buffering sends nothing.
        if (!buffering) {
            buffering = true;
            if (playerListener != null) {
                playerListener.onVideoStartBuffering();
            }
            Event.send(new KropkaEvent(KropkaEvent.Type.BUFFERING_START));
        }
    }

    protected void onVideoStopBuffering() {
        // Does nothing unless a start was reported, so starts and stops always come in pairs.
        if (buffering) {
            buffering = false;
            if (playerListener != null) {
                playerListener.onVideoEndBuffering();
            }
            Event.send(new KropkaEvent(KropkaEvent.Type.BUFFERING_STOP));
        }
    }

    protected void onVideoResolutionChange(int width, int height) {
        if (playerListener != null) {
            playerListener.onVideoResolutionChange(width, height);
        }
    }

    protected void onStreamBitrateChanged(int bitrate) {
        playerCallback.onStreamBitrateChanged(bitrate);
        if (playerListener != null) {
            playerListener.onVideoBitrateChange(bitrate);
        }
    }

    /**
     * The stream could not be played from its start.
     */
    protected void onVideoFormatError() {
        // Any open buffering state is closed before the error message replaces the video.
        onVideoStopBuffering();
        itemExecutor.showMessage(new ErrorMessage(playerConfig, ErrorType.UNKNOWN));
    }

    /**
     * The stream broke off while playing.
     */
    protected void onConnectionError() {
        // Same order as the format error, but shown as a network failure.
        onVideoStopBuffering();
        itemExecutor.showMessage(new ErrorMessage(playerConfig, ErrorType.NETWORK_ERROR));
    }

    protected boolean canSeekTo(long position) {
        // Both values are in milliseconds. With a duration of 60000, a seek to 60000 or beyond is
        // refused. While the duration is 0, every position of 0 or more is refused.
        return position < getDuration();
    }

    protected Context getContext() {
        return context;
    }

    protected PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    protected String getSessionId() {
        return sessionId;
    }

    protected RenderViewController getRenderViewController() {
        return renderViewController;
    }

    /**
     * Controls for the item: none for adverts, no seeking for live streams.
     */
    private static final class ItemConfiguration implements Configuration {

        /**
         * Shorter than the 5000 ms used when nothing plays.
         */
        private static final int HIDE_TIMEOUT_MS = 3000;

        private final PlaylistItem item;
        private final PlayerConfig playerConfig;

        ItemConfiguration(PlaylistItem item, PlayerConfig playerConfig) {
            this.item = item;
            this.playerConfig = playerConfig;
        }

        @Override
        public boolean isMediaLive() {
            // An item with no format type counts as not live.
            return item.getFormatType() != null && item.getFormatType().isLive();
        }

        @Override
        public int getMediaControllerHideTimeout() {
            return HIDE_TIMEOUT_MS;
        }

        @Override
        public boolean isMediaControllerVisible() {
            // Visibility needs both a non-advert item and the config flag.
            return !item.isAdvert() && playerConfig.isMediaControllerVisible();
        }

        @Override
        public boolean isMediaControllerEnabled() {
            // Seeking is allowed for non-advert, non-live items, whether or not the controls are
            // visible.
            return !item.isAdvert() && !isMediaLive();
        }
    }

    public static class Builder {
        private final Context context;
        private PlayerCallback playerCallback;
        private PlayerConfig playerConfig;
        private PlayerListener playerListener;
        private OkHttpClient okHttpClient;
        private RenderViewController renderViewController;
        private SingleEventControl singleEventControl;
        private String sessionId;
        private ItemExecutor itemExecutor;

        public Builder(Context context) {
            // Keeps only the application context, never the one passed in.
            this.context = context.getApplicationContext();
        }

        public Builder withPlayerCallback(PlayerCallback playerCallback) {
            this.playerCallback = playerCallback;
            return this;
        }

        public Builder withPlayerConfig(PlayerConfig playerConfig) {
            this.playerConfig = playerConfig;
            return this;
        }

        public Builder withPlayerListener(PlayerListener playerListener) {
            this.playerListener = playerListener;
            return this;
        }

        public Builder withOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Builder withRenderViewProvider(RenderViewController renderViewController) {
            this.renderViewController = renderViewController;
            return this;
        }

        public Builder withSingleEventControl(SingleEventControl singleEventControl) {
            this.singleEventControl = singleEventControl;
            return this;
        }

        public Builder withSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder withItemExecutor(ItemExecutor itemExecutor) {
            this.itemExecutor = itemExecutor;
            return this;
        }

        /**
         * May be called more than once; each call makes a new controller with the same settings.
         */
        public PlayerController build(PlayerType playerType) {
            // Only a normalized MEDIA_PLAYER type gets the MediaPlayer engine.
            if (PlayerType.MEDIA_PLAYER.equals(PlayerUtil.getNormalizedPlayerType(playerType))) {
                return new MediaPlayerController(this);
            }
            // Every other type, including any value that normalization maps elsewhere, gets
            // ExoPlayer.
            return new ExoPlayerController(this);
        }
    }
}
