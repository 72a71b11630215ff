/*
 * Callbacks through which the player reports lifecycle, item and playback changes for Gemius
 * measurement. GemiusPlayerEventSender forwards them to the SDK, and NullGemiusPlayerListener
 * ignores them.
 */
package pl.lordator.player.gemius;

import android.os.Bundle;

import com.gemius.sdk.stream.Player;

import pl.lordator.player.VideoInfo;
import pl.lordator.player.config.PlayerConfig;

public interface GemiusPlayerListener {

    void onCreate(Bundle savedInstanceState);

    void onStartPlaying();

    void onStopPlaying();

    void onPlayerConfigProvided(PlayerConfig playerConfig);

    void logCloseEvent();

    void logNewEvent(VideoInfo videoInfo);

    void logEvent(Player.EventType eventType);

    void logEvent(Player.EventType eventType, VideoInfo videoInfo);

    void logChangeResolutionEvent(int width, int height);

    void logChangeQualityEvent(int width, int height);

    void logVolumeChangeEvent(boolean isMuted);

}
