/*
 * Drives one SimpleExoPlayer per item. onPlay saves the start position and updates the item URI,
 * then startPlayer releases any earlier engine, builds a DASH, HLS or progressive source, adds a
 * DRM session manager when needed, wires the render view and starts preparing. ExoPlayer state
 * callbacks map to the base class's started, buffering and ended notifications. The started and
 * ended flags make each of these fire once per engine or once per item. Suspending, forcing a
 * resume or recovering a dropped engine rebuilds it at savedPositionMs, and after release the
 * released flag blocks further playback.
 */
package pl.lordator.player.controller.exo;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;

import pl.lordator.fidget.player.events.enums.FidgetPlayerType;
import pl.lordator.fidget.player.utils.StreamUrlDebugChanger;
import pl.lordator.player.controller.BasePlayerController;
import pl.lordator.player.controller.Formats;
import pl.lordator.player.controller.surface.configuration.ExoPlayerSurfaceConfiguration;
import pl.lordator.player.controller.surface.renderer.ExoPlayerRenderer;
import pl.lordator.player.drm.DrmExoManager;
import pl.lordator.player.drm.DrmInfoCreator;
import pl.lordator.player.playlist.FormatType;
import pl.lordator.player.playlist.item.PlaylistItem;

/**
 * Plays items with ExoPlayer, one engine per item, into the shared render view. Items with a DRM
 * key get a Widevine session from DrmExoManager. Progressive, DASH and HLS streams are supported;
 * the build carries no SmoothStreaming module.
 */
public class ExoPlayerController extends BasePlayerController implements Player.Listener {

    private static final String TAG = ExoPlayerController.class.getSimpleName();
    /**
     * Passed to Formats, which wraps this shared array rather than copying it.
     */
    private static final FormatType[] supportedFormats = new FormatType[]{
            FormatType.MP4, FormatType.MPD, FormatType.MPD_LIVE, FormatType.HLS, FormatType.HLS_LIVE
    };

    /**
     * Null between releasePlayer and the next startPlayer, and also after a DRM setup failure.
     */
    private SimpleExoPlayer player;
    private PlaylistItem playlistItem;
    /**
     * The position in milliseconds where a rebuilt engine resumes. It is set from the item's
     * seek-to time in onPlay and from the current position in onPause.
     */
    private long savedPositionMs;
    /**
     * Set on the first READY state. Cleared by releasePlayer, onStop and errors.
     */
    private boolean prepared;
    /**
     * Reset for each engine, so the first READY state reports a start and later ones only end a
     * rebuffer.
     */
    private boolean started;
    /**
     * Reset only in onPlay, so the end of an item is reported once whether it comes from
     * STATE_ENDED, a seek past the end or an error.
     */
    private boolean ended;
    /**
     * True while onPause(true) has dropped the engine; isPlaying counts this as playing.
     */
    private boolean suspended;
    /**
     * Never cleared; once set, onPlay and isPrepared refuse further work.
     */
    private boolean released;

    private final AnalyticsListener bitrateListener = new AnalyticsListener() {
        @Override
        public void onVideoInputFormatChanged(EventTime eventTime, Format format,
                                              @Nullable DecoderReuseEvaluation evaluation) {
            // Formats without a known bitrate are skipped.
            if (format.bitrate != Format.NO_VALUE) {
                onStreamBitrateChanged(format.bitrate);
            }
        }
    };

    public ExoPlayerController(Builder builder) {
        super(builder);
    }

    @Override
    public PlaylistItem getActualPlaylistItem() {
        return playlistItem;
    }

    /**
     * The stream URL is tagged with the session id, as for MediaPlayer.
     */
    @Override
    protected void onPlay(PlaylistItem item) {
        if (released) {
            return;
        }
        playlistItem = item;
        ended = false;
        // Converts seconds to milliseconds in long arithmetic; 90 seconds becomes 90000.
        savedPositionMs = item.getSeekToSec() * 1000L;
        item.updateUri(Uri.parse(new StreamUrlDebugChanger(getSessionId(), FidgetPlayerType.ANDROID)
                .modifiedUrl(item.getUri().toString())));
        startPlayer();
    }

    private void startPlayer() {
        // Releasing first keeps at most one engine and one render strategy per controller.
        releasePlayer();
        suspended = false;
        started = false;
        // The same HTTP factory serves both media requests and DRM license requests.
        HttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        MediaSourceFactory sourceFactory = createSourceFactory(dataSourceFactory);
        if (playlistItem.hasDrm()) {
            try {
                sourceFactory.setDrmSessionManager(new DrmExoManager(
                        DrmInfoCreator.create(playlistItem, getSessionId()), dataSourceFactory)
                        .createDrmSessionManager());
            } catch (UnsupportedDrmException e) {
                // On an unsupported DRM scheme no engine is built, player stays null and a format
                // error is shown.
                Log.e(TAG, "", e);
                onVideoFormatError();
                return;
            }
        }
        player = new SimpleExoPlayer.Builder(getContext()).build();
        player.addListener(this);
        player.addAnalyticsListener(bitrateListener);
        // Takes the starting volume from the config; later changes arrive through onMuteChanged.
        player.setVolume(getPlayerConfig().isMute() ? 0f : 1f);
        getRenderViewController().initializeRenderStrategy(this, new ExoPlayerRenderer(player),
                new ExoPlayerSurfaceConfiguration(playlistItem));
        player.setMediaSource(sourceFactory.createMediaSource(MediaItem.fromUri(playlistItem.getUri())));
        // A saved position of 0 starts from the beginning without a seek.
        if (savedPositionMs > 0) {
            player.seekTo(savedPositionMs);
        }
        // Playback starts by itself as soon as the engine is ready.
        player.setPlayWhenReady(true);
        player.prepare();
        // Buffering is reported at once. This is why onPlaybackStateChanged ignores BUFFERING
        // until the first READY.
        onVideoStartBuffering();
    }

    /**
     * Ad items carry no format type and play as progressive streams.
     */
    private MediaSourceFactory createSourceFactory(HttpDataSource.Factory dataSourceFactory) {
        FormatType type = playlistItem.getFormatType();
        // MPD formats map to DASH and HLS formats to HLS; anything else, null included, becomes
        // progressive.
        if (type == FormatType.MPD || type == FormatType.MPD_LIVE) {
            return new DashMediaSource.Factory(dataSourceFactory);
        } else if (type == FormatType.HLS || type == FormatType.HLS_LIVE) {
            return new HlsMediaSource.Factory(dataSourceFactory);
        }
        return new ProgressiveMediaSource.Factory(dataSourceFactory);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Rebuffering counts only after the start, because the first buffering was already
        // reported in startPlayer.
        if (state == Player.STATE_BUFFERING && started) {
            onVideoStartBuffering();
        } else if (state == Player.STATE_READY) {
            prepared = true;
            if (!started) {
                started = true;
                // onVideoStarted also ends the buffering reported in startPlayer.
                onVideoStarted();
            } else {
                onVideoStopBuffering();
            }
        } else if (state == Player.STATE_ENDED && !ended) {
            ended = true;
            onVideoEnded();
        }
    }

    /**
     * Adverts are skipped. Otherwise a stream that never started is a format error and one that
     * broke off is a connection error.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.e(TAG, "", error);
        // Read before any state changes, so the error can be classed by whether playback had
        // begun.
        boolean wasStarted = started;
        prepared = false;
        if (playlistItem == null || playlistItem.isAdvert()) {
            // For the playlist-less ads controller, next() reports the advert as ended, so the ad
            // flow goes on.
            next();
        } else if (!ended) {
            if (wasStarted) {
                onConnectionError();
            } else {
                onVideoFormatError();
            }
        }
        // Set last, so a later STATE_ENDED does not report the end again.
        ended = true;
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Width is scaled by the pixel ratio: 1280 by 720 with a ratio of 1.0 gives about 1.78. A
        // zero height is skipped.
        if (videoSize.height > 0) {
            getRenderViewController().setAspectRatio(this,
                    videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height);
        }
        onVideoResolutionChange(videoSize.width, videoSize.height);
    }

    @Override
    protected void onMuteChanged(boolean mute) {
        if (player != null) {
            player.setVolume(mute ? 0f : 1f);
        }
    }

    @Override
    public void refreshSurface() {
        getRenderViewController().refreshSurface(this);
    }

    @Override
    public void releasePlayer() {
        // Runs even when there is no engine, so the render strategy is always let go.
        getRenderViewController().releaseRenderStrategy(this);
        if (player != null) {
            player.removeListener(this);
            player.removeAnalyticsListener(bitrateListener);
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public void release() {
        // Set first, so nothing started during release can rebuild an engine.
        released = true;
        releasePlayer();
        playlistItem = null;
        super.release();
    }

    @Override
    public long getDuration() {
        // An unknown duration, which ExoPlayer reports as a negative value, becomes 0.
        return isPrepared() ? Math.max(0, player.getDuration()) : 0;
    }

    @Override
    public long getCurrentPosition() {
        return isPrepared() ? player.getCurrentPosition() : 0;
    }

    /**
     * Counts as playing while it should play, buffering included, and while suspended.
     */
    @Override
    public boolean isPlaying() {
        // A suspended controller still counts as playing, so canPause stays false until it is
        // resumed.
        return (isPrepared() && player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED)
                || suspended;
    }

    @Override
    public boolean isPrepared() {
        return prepared && player != null && !released;
    }

    @Override
    public int getBufferPercentage() {
        return isPrepared() ? player.getBufferedPercentage() : 0;
    }

    @Override
    public void seekTo(long position) {
        if (isPrepared()) {
            if (canSeekTo(position)) {
                player.seekTo(position);
            } else if (!ended) {
                ended = true;
                onVideoEnded();
            }
        }
    }

    @Override
    protected boolean canPause() {
        return isPrepared() && isPlaying();
    }

    @Override
    protected void onPause(boolean suspend) {
        // Read before releasePlayer clears prepared; after that, getCurrentPosition would return
        // 0.
        savedPositionMs = getCurrentPosition();
        if (suspend) {
            releasePlayer();
            suspended = true;
        } else {
            // A plain pause keeps the engine and its buffer.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected boolean canResume() {
        // Also true when the engine is gone but the item remains, as after a suspend or a DRM
        // failure, so that resume rebuilds it.
        return (isPrepared() && !isPlaying()) || (player == null && playlistItem != null && !released);
    }

    @Override
    protected void onResume(boolean force) {
        // The engine is only un-paused when it exists and was not suspended; every other case
        // builds a new engine at savedPositionMs.
        if (!suspended && !force && player != null) {
            getRenderViewController().refresh(this);
            player.setPlayWhenReady(true);
        } else {
            startPlayer();
        }
    }

    @Override
    protected boolean canStop() {
        return isPrepared();
    }

    @Override
    protected void onStop() {
        // Cleared first, so the getters return 0 and canStop turns false. The engine itself stays
        // until releasePlayer.
        prepared = false;
        player.stop();
    }

    @Override
    protected void startPreBuffering() {
        // Each item gets its own engine when it starts, so there is nothing to load ahead.
    }

    @Override
    public Formats getSupportedFormats() {
        // Each call returns a new Formats over the same static array.
        return new Formats(supportedFormats);
    }
}
