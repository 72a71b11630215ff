/*
 * Plays MP4 and Widevine WVM items on an Android MediaPlayer. onPlay resets per-item state and
 * hands the item to a MediaPlayerPreparer. The preparer's onPrepared(PlaylistItem) callback builds
 * a fresh MediaPlayer, wires the listeners and render strategy, and calls prepareAsync.
 * MediaPlayer's onPrepared then seeks to a saved or requested second and starts playback. The
 * flags prepared, released, resuming, suspended and ended are shared by all callbacks. Once
 * release has run, callbacks stop rebuilding the player, and a suspended pause tears the player
 * down so that resume must rebuild it and seek back.
 */
package pl.lordator.player.controller.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import pl.lordator.player.controller.BasePlayerController;
import pl.lordator.player.controller.Formats;
import pl.lordator.player.controller.surface.configuration.MediaPlayerSurfaceConfiguration;
import pl.lordator.player.controller.surface.renderer.MediaPlayerRenderer;
import pl.lordator.player.playlist.FormatType;
import pl.lordator.player.playlist.item.PlaylistItem;
import pl.lordator.player.track.errors.mappers.MediaPlayerErrorMapper;

public class MediaPlayerController extends BasePlayerController implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayerPreparer.OnMediaPlayerPreparerListener {

    private static final String TAG = MediaPlayerController.class.getSimpleName();
    private static final FormatType[] supportedFormats = new FormatType[]{
            FormatType.MP4,
            FormatType.WVM_WIDEVINE
    };
    private MediaPlayer mediaPlayer;
    private PlaylistItem playlistItem;
    /**
     * Holds the last percent from onBufferingUpdate and is reset to 0 whenever the player is
     * released.
     */
    private int bufferPercent;
    private boolean prepared;
    /**
     * Set only by release and never cleared, so any callback that checks it does nothing after
     * teardown.
     */
    private boolean released;
    /**
     * Stays true from a rebuilding resume until the new player is prepared, which keeps isPlaying
     * true in that gap.
     */
    private boolean resuming;
    private boolean ended;
    /**
     * True after a suspending pause has released the player; isPlaying still reports true, and
     * onResume rebuilds the player.
     */
    private boolean suspended;
    /**
     * Whole seconds, truncated: a pause at 83,900 ms stores 83. The value 0 means none, so the
     * item's own seek position is used instead.
     */
    private int savedPositionSec;
    private StreamErrorChecker streamErrorChecker = new StreamErrorChecker();
    private MediaPlayerErrorMapper errorMapper = new MediaPlayerErrorMapper();
    private MediaPlayerPreparer preparer;

    public MediaPlayerController(Builder builder) {
        super(builder);
        // Created after super so that getContext is available.
        preparer = new MediaPlayerPreparer(getContext(), this);
    }

    @Override
    public PlaylistItem getActualPlaylistItem() {
        return playlistItem;
    }

    @Override
    protected void onPlay(PlaylistItem item) {
        if (released) {
            return;
        }
        // Clears the previous item's position so it is not applied to the new one.
        savedPositionSec = 0;
        ended = false;
        prepared = false;
        playlistItem = item;
        preparer.prepare(item, getSessionId());
    }

    @Override
    public void onPrepared(PlaylistItem item) {
        if (released) {
            return;
        }
        // The released check drops a preparation result that arrives after teardown.
        startPlayer(item);
    }

    private void startPlayer(PlaylistItem playlistItem) {
        getRenderViewController().recreate(this);
        // attachPlayer releases any previous player before this one becomes current.
        attachPlayer(createPlayer(playlistItem));
        mediaPlayer.prepareAsync();
        // Buffering is reported at once; MediaPlayer's onPrepared later reports the start.
        onVideoStartBuffering();
    }

    private MediaPlayer createPlayer(PlaylistItem actualItem) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(getContext(), actualItem.getUri());
        } catch (IOException e) {
            Log.e(TAG, "", e);
        }
        return mediaPlayer;
    }

    private MediaPlayer attachPlayer(MediaPlayer mediaPlayer) {
        // Resets and frees the old player and its render strategy before the field is overwritten.
        // This also stops the preparer, whose work is already finished here.
        releasePlayer();
        this.mediaPlayer = mediaPlayer;
        configurePlayer(mediaPlayer);
        return mediaPlayer;
    }

    private void configurePlayer(MediaPlayer mediaPlayer) {
        // initRenderStrategy reads the mediaPlayer field, so it must run after attachPlayer has
        // assigned it.
        initRenderStrategy();
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    private void initRenderStrategy() {
        getRenderViewController().initializeRenderStrategy(
                this,
                new MediaPlayerRenderer(mediaPlayer),
                new MediaPlayerSurfaceConfiguration(playlistItem));
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (released) {
            return;
        }
        // Example: with nothing saved and an item seekToSec of 30, it seeks to 30,000 ms. After a
        // suspend at 83 s, it seeks to 83,000 ms and ignores the item's value.
        int savedSec = savedPositionSec > 0 ? savedPositionSec : playlistItem.getSeekToSec();

        if (savedSec > 0) {
            this.mediaPlayer.seekTo((int) TimeUnit.SECONDS.toMillis(savedSec));
        }
        this.mediaPlayer.start();
        // Cleared once used, so a later rebuild does not jump back to the old position.
        savedPositionSec = 0;
        resuming = false;
        suspended = false;
        prepared = true;
        ended = false;
        onVideoStarted();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (!released && !ended) {
            onVideoEnded();
            ended = true;
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (!released) {
            getRenderViewController().setAspectRatio(this, (float) width / (float) height);
        }
        onVideoResolutionChange(width, height);
    }

    @Override
    public void refreshSurface() {
        getRenderViewController().refreshSurface(this);
    }

    @Override
    public void release() {
        // Set first so that callbacks fired during teardown are ignored.
        released = true;
        releasePlayer();
        if (preparer != null) {
            preparer.release();
            // Nulled so that the later releasePlayer calls skip the preparer.
            preparer = null;
        }
        playlistItem = null;
        super.release();
    }

    @Override
    public void releasePlayer() {
        // The render strategy is released before the player, and the preparer is stopped so that
        // pending URI or DRM results are dropped.
        getRenderViewController().releaseRenderStrategy(this);
        if (preparer != null) {
            preparer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        bufferPercent = 0;
    }

    @Override
    public long getDuration() {
        try {
            // Returns 0 until prepared. An IllegalStateException, which MediaPlayer throws in a
            // wrong state, is logged and also yields 0.
            return isPrepared() ? mediaPlayer.getDuration() : 0;
        } catch (IllegalStateException e) {
            Log.e(TAG, "", e);
            return 0;
        }
    }

    @Override
    public long getCurrentPosition() {
        try {
            return isPrepared() ? mediaPlayer.getCurrentPosition() : 0;
        } catch (IllegalStateException e) {
            Log.e(TAG, "", e);
            return 0;
        }
    }

    @Override
    public boolean isPlaying() {
        // Resuming and suspended count as playing, so a torn-down player still reads as playing.
        // canPause stays false for it because isPrepared fails.
        return (isPrepared() && mediaPlayer.isPlaying()) || resuming || suspended;
    }

    @Override
    protected boolean canPause() {
        return isPrepared() && isPlaying();
    }

    @Override
    protected void onPause(boolean suspend) {
        // The position is read before suspending, because getCurrentPosition returns 0 once
        // releasePlayer clears prepared.
        savedPositionSec = (int) TimeUnit.MILLISECONDS.toSeconds(getCurrentPosition());
        if (suspend) {
            suspended = true;
            releasePlayer();
        } else {
            mediaPlayer.pause();
        }
    }

    @Override
    protected boolean canResume() {
        // Allows resuming either a prepared, paused player or one torn down by suspend while the
        // controller is still live.
        return (isPrepared() && !isPlaying()) || (mediaPlayer == null && !released);
    }

    @Override
    protected void onResume(boolean force) {
        // A plain resume refreshes the view and restarts the existing player. A suspended or
        // forced resume rebuilds from playlistItem, and onPrepared then seeks to savedPositionSec.
        if (!suspended && !force) {
            getRenderViewController().refresh(this);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } else {
            resuming = true;
            startPlayer(playlistItem);
        }
    }

    @Override
    protected boolean canStop() {
        return isPrepared();
    }

    @Override
    protected void onStop() {
        // Cleared before stop so the getters return 0 from now on.
        prepared = false;
        mediaPlayer.stop();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        bufferPercent = percent;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public void seekTo(long position) {
        if (isPrepared()) {
            // A position canSeekTo rejects is treated as the end of the video; the position is
            // cast to int milliseconds.
            if (canSeekTo(position)) {
                mediaPlayer.seekTo((int) position);
            } else {
                onVideoEnded();
            }
        }
    }

    @Override
    protected void startPreBuffering() {
        //do nothing
    }

    @Override
    public boolean isPrepared() {
        return prepared && mediaPlayer != null && !released;
    }

    @Override
    public Formats getSupportedFormats() {
        return new Formats(supportedFormats);
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                onVideoStartBuffering();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                onVideoStopBuffering();
                break;
            default:
                break;
        }
        // Returning false marks the info event as not consumed.
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The mapper sees every error before any branch runs.
        errorMapper.onError(mp, what, extra);
        // With no item, or for an advert, playback moves on to the next item instead of reporting
        // an error.
        if (playlistItem == null || playlistItem.isAdvert()) {
            next();
        } else if (streamErrorChecker.isStreamErrorOccurred(extra)) {
            startPlayer(getActualPlaylistItem());
            return false;
        } else if (getCurrentPosition() == 0) {
            onVideoFormatError();
        } else if (!ended) {
            onConnectionError();
        }
        // Marking the item ended stops onCompletion from reporting the end again. Returning true
        // tells MediaPlayer the error was handled, so it does not call OnCompletionListener.
        prepared = false;
        ended = true;
        return true;
    }
}
