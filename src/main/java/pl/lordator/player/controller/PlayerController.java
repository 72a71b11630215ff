package pl.lordator.player.controller;

import pl.lordator.player.controller.config.Configuration;
import pl.lordator.player.playlist.Playlist;
import pl.lordator.player.playlist.item.PlaylistItem;
import pl.lordator.player.timer.OnMediaTimerListener;
import pl.lordator.player.util.Releasable;

/**
 * One player engine. Positions and durations are in milliseconds.
 */
public interface PlayerController extends OnMediaTimerListener, Releasable {

    /**
     * Keeps the playlist and runs its first item.
     */
    void play(Playlist playlist);

    void play(PlaylistItem item);

    /**
     * Runs the next playlist item, or reports the end of the playlist.
     */
    void next();

    void seekTo(long position);

    void stop();

    /**
     * withListener false is a pause by the player itself (for an ad), which the host is not told
     * about.
     */
    void pause(boolean withListener);

    void resume(boolean withListener);

    boolean isPlaying();

    boolean isPrepared();

    boolean isBuffering();

    long getCurrentPosition();

    long getDuration();

    int getBufferPercentage();

    PlaylistItem getActualPlaylistItem();

    void refreshSurface();

    Formats getSupportedFormats();

    Configuration getConfiguration();
}
