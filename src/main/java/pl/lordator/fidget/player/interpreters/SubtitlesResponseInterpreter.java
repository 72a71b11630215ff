/*
 * Reads a subtitles response body as UTF-8 text and lets SubtitlesReader.readFromBR fill a
 * Subtitles object from it. Two reader failures are caught and stored on the object as FidgetError
 * codes instead of propagating: InvalidSubtitlesException becomes 9021 and
 * SubtitlesReaderException becomes 9009. For these cases callers must check the object's error
 * rather than expect an exception.
 */
package pl.lordator.fidget.player.interpreters;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import pl.lordator.fidget.common.communication.ByteResponse;
import pl.lordator.fidget.common.helperClasses.FidgetError;
import pl.lordator.fidget.common.interpreters.FidgetObjectResponseInterpreter;
import pl.lordator.fidget.common.utils.FidgetUtils;
import pl.lordator.fidget.player.container.Subtitles;
import pl.lordator.fidget.player.exception.InvalidSubtitlesException;
import pl.lordator.fidget.player.exception.SubtitlesReaderException;
import pl.lordator.fidget.player.utils.SubtitlesReader;

public class SubtitlesResponseInterpreter extends FidgetObjectResponseInterpreter<Subtitles> {

    protected void interpretResponse(Subtitles object, ByteResponse response) {
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(response.getBytes());
            // The charset is fixed to UTF-8, whatever encoding the body actually uses.
            BufferedReader br = new BufferedReader(new InputStreamReader(bais, FidgetUtils.UTF_8));

            SubtitlesReader.readFromBR(object, br);
        } catch (InvalidSubtitlesException ex) {
            object.setError(new FidgetError("9021", ex));
            return;
        } catch (SubtitlesReaderException ex) {
            object.setError(new FidgetError("9009", ex));
            return;
        }
    }

    protected Subtitles newObject() {
        return new Subtitles();
    }
}
