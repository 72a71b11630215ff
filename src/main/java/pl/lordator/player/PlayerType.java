package pl.lordator.player;

/**
 * Which player plays the streams. AUTO is resolved per device by PlayerUtil.
 */
public enum PlayerType {
    AUTO,
    EXO_PLAYER,
    MEDIA_PLAYER
}
