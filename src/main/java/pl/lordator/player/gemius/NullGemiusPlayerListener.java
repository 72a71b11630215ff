/*
 * Implements every GemiusPlayerListener method with an empty body, so nothing is created,
 * registered or sent.
 */
package pl.lordator.player.gemius;

import android.os.Bundle;

import com.gemius.sdk.stream.Player;

import pl.lordator.player.VideoInfo;
import pl.lordator.player.config.PlayerConfig;

/**
 * Needs no context, config or view and keeps no state, so it can be constructed wherever a
 * GemiusPlayerListener is accepted, and its methods may be called in any order with no effect.
 */
public class NullGemiusPlayerListener implements GemiusPlayerListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStartPlaying() {
    }

    @Override
    public void onStopPlaying() {
    }

    @Override
    public void onPlayerConfigProvided(PlayerConfig playerConfig) {
    }

    @Override
    public void logCloseEvent() {
    }

    @Override
    public void logNewEvent(VideoInfo videoInfo) {
    }

    @Override
    public void logEvent(Player.EventType eventType) {
    }

    @Override
    public void logEvent(Player.EventType eventType, VideoInfo videoInfo) {
    }

    @Override
    public void logChangeResolutionEvent(int width, int height) {
    }

    @Override
    public void logChangeQualityEvent(int width, int height) {
    }

    @Override
    public void logVolumeChangeEvent(boolean isMuted) {
    }

}
