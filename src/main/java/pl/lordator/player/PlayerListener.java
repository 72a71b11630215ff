package pl.lordator.player;

import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.playlist.item.MessageItem;

/**
 * What the host hears from a player view. Calls come on the UI thread.
 */
public interface PlayerListener {

    void onPlayerCreated(PlayerConfig config);

    /**
     * Seconds of the item that is playing.
     */
    void onVideoProgressChanged(int current, int max);

    void onVideoInfoPrepared(VideoInfo videoInfo);

    void onVideoStarted(VideoInfo videoInfo);

    void onVideoEnded(VideoInfo videoInfo);

    void onAudioToggled(boolean muted);

    void onFullScreenToggled(boolean fullScreen);

    void onVideoStopped(VideoInfo videoInfo);

    void onVideoPaused(VideoInfo videoInfo);

    void onVideoResumed(VideoInfo videoInfo);

    void onVideoSkipped(VideoInfo videoInfo);

    void onVideoStartBuffering();

    void onVideoEndBuffering();

    void onVideoBitrateChange(int bitrate);

    void onVideoResolutionChange(int width, int height);

    void onPlayerViewSizeChange(int width, int height);

    void onPlayerDestroyed();

    void closeActivity();

    /**
     * The host shows the message, for example with MessageItem.show(activity).
     */
    void showMessage(MessageItem messageItem);
}
