/*
 * Contract shared by the player view and fragment: configure the player and read the main stream
 * time.
 */
package pl.lordator.player;

import pl.lordator.player.config.PlayerConfig;

public interface Player {

    void initialize(PlayerConfig config);

    int getMainStreamTime();
}
