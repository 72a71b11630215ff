/*
 * Unchecked exception wrapping a cause; SubtitlesResponseInterpreter records it as error code
 * 9009.
 */
package pl.lordator.fidget.player.exception;

public class SubtitlesReaderException extends RuntimeException {
    public SubtitlesReaderException(Throwable cause) {
        super(cause);
    }

}
