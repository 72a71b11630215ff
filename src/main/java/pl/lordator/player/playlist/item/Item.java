/*
 * Playlist entry that hands itself to the matching ItemExecutor method.
 */
package pl.lordator.player.playlist.item;

public interface Item {

    void execute(ItemExecutor executor);

}
