/*
 * Contract for obtaining an ad's block position, its position within the block and three string
 * identifiers.
 */
package pl.lordator.fidget.player.events.interfaces;

public interface AdConfigParamProvider {
    int getAdBlockPosition();

    int getAdPosition();

    String getAdId();

    String getCreationId();

    String getServerId();
}
