/*
 * Keeps the ReactPlayerView for each mvpId in a HashMap. Adding the same mvpId again replaces the
 * earlier view, looking up an unknown id returns null, and removing an unknown id does nothing.
 */
package pl.prinolix.feature.player.controller;

import java.util.HashMap;
import java.util.Map;

import pl.prinolix.player.ReactPlayerView;

public class PlayersMap {
    private final Map<String, ReactPlayerView> mvpIdToPlayers = new HashMap<>();

    public void addPlayer(String mvpId, ReactPlayerView player) {
        mvpIdToPlayers.put(mvpId, player);
    }

    public ReactPlayerView getPlayer(String mvpId) {
        return mvpIdToPlayers.get(mvpId);
    }

    public void removePlayer(String mvpId) {
        mvpIdToPlayers.remove(mvpId);
    }
}
