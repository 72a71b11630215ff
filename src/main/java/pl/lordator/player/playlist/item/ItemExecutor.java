/*
 * Receives each item kind through its own overload, which the item's execute chooses.
 */
package pl.lordator.player.playlist.item;

public interface ItemExecutor {

    void play(AdsItem item);

    void play(PlaylistItem item);

    void showMessage(MessageItem item);

}
