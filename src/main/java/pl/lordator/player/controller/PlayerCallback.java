package pl.lordator.player.controller;

import pl.lordator.player.playlist.item.PlaylistItem;

/**
 * What a player controller tells the view that owns it.
 */
public interface PlayerCallback {

    void onPlayerChanged(PlayerController player, PlaylistItem item);

    void onVideoStarted(PlaylistItem item);

    void onVideoEnded(PlaylistItem item);

    void onPlaylistEnded();

    void onStreamBitrateChanged(int bitrate);
}
