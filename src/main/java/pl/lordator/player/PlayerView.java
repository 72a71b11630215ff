/*
 * Puts an internal listener between the base view and the host's listener so Gemius events can be
 * logged alongside the host's callbacks. initialize picks the Gemius side for each config: a
 * placeholder without consent or server host, the existing event sender given the new config, or a
 * newly created sender. The base view only ever receives the internal listener, whose host field
 * holds the host's one. Each session's close is logged before the next initialize and before
 * uninitialize.
 */
package pl.lordator.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.gemius.sdk.stream.Player.EventType;

import okhttp3.OkHttpClient;

import pl.lordator.player.config.ConsentConfig;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.gemius.GemiusPlayerEventSender;
import pl.lordator.player.gemius.GemiusPlayerListener;
import pl.lordator.player.gemius.NullGemiusPlayerListener;
import pl.lordator.player.playlist.item.MessageItem;

/**
 * The player view hosts create, in code or from a layout. With a Gemius config and Gemius
 * consent, what the host's listener hears is also measured by a Gemius stream player.
 */
public class PlayerView extends BasePlayerView {

    /**
     * One instance for the view's life; changing the host only swaps its host field.
     */
    private final GemiusListener gemiusListener = new GemiusListener();
    /**
     * Starts as a placeholder so gemius is never null, even on the first initialize.
     */
    private GemiusPlayerListener gemius = new NullGemiusPlayerListener();

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new config keeps the Gemius player of the earlier one while consent lasts.
     */
    @Override
    public void initialize(PlayerConfig config, PlayerListener listener, OkHttpClient okHttpClient) {
        // Closes the previous session's measurement before the config changes; on the first call
        // it goes to the placeholder.
        gemius.logCloseEvent();
        // Passing the internal listener back in would make it its own host and every call would
        // recurse; a null host becomes a NullPlayerListener so forwarding needs no null checks.
        if (listener != gemiusListener) {
            gemiusListener.host = listener != null ? listener : new NullPlayerListener();
        }
        ConsentConfig consent = config.getConsentConfig();
        // Measurement needs a consent config with Gemius events enabled and a non-empty server
        // host; without any of them the placeholder replaces an earlier sender.
        if (consent == null || !consent.isGemiusEventsEnabled() || TextUtils.isEmpty(config.getGemiusServerHost())) {
            gemius = new NullGemiusPlayerListener();
        } else if (gemius instanceof GemiusPlayerEventSender) {
            // An existing sender is kept and reconfigured rather than created again.
            gemius.onPlayerConfigProvided(config);
        } else {
            gemius = new GemiusPlayerEventSender(getContext(), config, this);
            // A new sender gets onCreate with no saved state.
            gemius.onCreate(null);
        }
        super.initialize(config, gemiusListener, okHttpClient);
    }

    /**
     * Gemius hears of the close while the movie position is still there.
     */
    @Override
    public void uninitialize() {
        gemius.logCloseEvent();
        super.uninitialize();
    }

    /**
     * Hands every call on to the host's listener and the playback ones to Gemius.
     */
    private final class GemiusListener implements PlayerListener {

        private PlayerListener host = new NullPlayerListener();

        @Override
        public void onPlayerCreated(PlayerConfig config) {
            host.onPlayerCreated(config);
        }

        @Override
        public void onVideoProgressChanged(int current, int max) {
            host.onVideoProgressChanged(current, max);
        }

        @Override
        public void onVideoInfoPrepared(VideoInfo videoInfo) {
            // Gemius events are logged before the host hears each callback; here the new item is
            // announced before any PLAY for it.
            gemius.logNewEvent(videoInfo);
            host.onVideoInfoPrepared(videoInfo);
        }

        @Override
        public void onVideoStarted(VideoInfo videoInfo) {
            // onStartPlaying precedes the PLAY event, and on end COMPLETE precedes onStopPlaying.
            gemius.onStartPlaying();
            gemius.logEvent(EventType.PLAY, videoInfo);
            host.onVideoStarted(videoInfo);
        }

        @Override
        public void onVideoEnded(VideoInfo videoInfo) {
            gemius.logEvent(EventType.COMPLETE, videoInfo);
            gemius.onStopPlaying();
            host.onVideoEnded(videoInfo);
        }

        @Override
        public void onAudioToggled(boolean muted) {
            gemius.logVolumeChangeEvent(muted);
            host.onAudioToggled(muted);
        }

        @Override
        public void onFullScreenToggled(boolean fullScreen) {
            host.onFullScreenToggled(fullScreen);
        }

        @Override
        public void onVideoStopped(VideoInfo videoInfo) {
            host.onVideoStopped(videoInfo);
        }

        @Override
        public void onVideoPaused(VideoInfo videoInfo) {
            gemius.logEvent(EventType.PAUSE, videoInfo);
            host.onVideoPaused(videoInfo);
        }

        @Override
        public void onVideoResumed(VideoInfo videoInfo) {
            // A resume is logged as PLAY, like a start, but without onStartPlaying.
            gemius.logEvent(EventType.PLAY, videoInfo);
            host.onVideoResumed(videoInfo);
        }

        @Override
        public void onVideoSkipped(VideoInfo videoInfo) {
            gemius.logEvent(EventType.SKIP, videoInfo);
            host.onVideoSkipped(videoInfo);
        }

        @Override
        public void onVideoStartBuffering() {
            // Buffering, bitrate, view size and lifecycle calls go to the host only.
            host.onVideoStartBuffering();
        }

        @Override
        public void onVideoEndBuffering() {
            host.onVideoEndBuffering();
        }

        @Override
        public void onVideoBitrateChange(int bitrate) {
            host.onVideoBitrateChange(bitrate);
        }

        @Override
        public void onVideoResolutionChange(int width, int height) {
            gemius.logChangeResolutionEvent(width, height);
            host.onVideoResolutionChange(width, height);
        }

        @Override
        public void onPlayerViewSizeChange(int width, int height) {
            host.onPlayerViewSizeChange(width, height);
        }

        @Override
        public void onPlayerDestroyed() {
            host.onPlayerDestroyed();
        }

        @Override
        public void closeActivity() {
            host.closeActivity();
        }

        @Override
        public void showMessage(MessageItem messageItem) {
            host.showMessage(messageItem);
        }
    }
}
