/*
 * Two callbacks a message item calls once the user is done with it: next or close.
 */
package pl.lordator.player.playlist.item;

public interface MessageExecutor {

    void next();

    void close();

}
