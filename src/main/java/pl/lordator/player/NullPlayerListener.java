/*
 * No-op PlayerListener: every method body is empty, so calls on it have no effect and throw
 * nothing.
 */
package pl.lordator.player;

import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.playlist.item.MessageItem;

/**
 * Ignores every call, for hosts that gave no listener.
 */
public class NullPlayerListener implements PlayerListener {

    @Override
    public void onPlayerCreated(PlayerConfig config) {
    }

    /**
     * Progress values are dropped; nothing is stored between calls.
     */
    @Override
    public void onVideoProgressChanged(int current, int max) {
    }

    @Override
    public void onVideoInfoPrepared(VideoInfo videoInfo) {
    }

    @Override
    public void onVideoStarted(VideoInfo videoInfo) {
    }

    @Override
    public void onVideoEnded(VideoInfo videoInfo) {
    }

    @Override
    public void onAudioToggled(boolean muted) {
    }

    @Override
    public void onFullScreenToggled(boolean fullScreen) {
    }

    @Override
    public void onVideoStopped(VideoInfo videoInfo) {
    }

    @Override
    public void onVideoPaused(VideoInfo videoInfo) {
    }

    @Override
    public void onVideoResumed(VideoInfo videoInfo) {
    }

    @Override
    public void onVideoSkipped(VideoInfo videoInfo) {
    }

    @Override
    public void onVideoStartBuffering() {
    }

    @Override
    public void onVideoEndBuffering() {
    }

    @Override
    public void onVideoBitrateChange(int bitrate) {
    }

    @Override
    public void onVideoResolutionChange(int width, int height) {
    }

    @Override
    public void onPlayerViewSizeChange(int width, int height) {
    }

    /**
     * Holds no resources, so there is nothing to release on destroy.
     */
    @Override
    public void onPlayerDestroyed() {
    }

    /**
     * Does not finish any activity; a host that needs closing must pass its own listener.
     */
    @Override
    public void closeActivity() {
    }

    /**
     * The message is dropped and never shown.
     */
    @Override
    public void showMessage(MessageItem messageItem) {
    }
}
