/*
 * Receives the finished playlist from PlaylistProvider, on the main thread.
 */
package pl.lordator.player.playlist;

public interface OnPlaylistListener {

    void onPlaylistProvided(Playlist playlist);
}
