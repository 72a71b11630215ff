package pl.lordator.player;

/**
 * Thrown when a released player view is asked to start a session again.
 */
public class PlayerReleasedException extends RuntimeException {

    public PlayerReleasedException() {
        super("The player view was released and cannot be initialized again");
    }
}
