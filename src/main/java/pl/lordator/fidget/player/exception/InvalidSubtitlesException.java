/*
 * Unchecked exception with only a message; SubtitlesResponseInterpreter records it as error code
 * 9021.
 */
package pl.lordator.fidget.player.exception;

public class InvalidSubtitlesException extends RuntimeException {
    public InvalidSubtitlesException(String message) {
        super(message);
    }
}
