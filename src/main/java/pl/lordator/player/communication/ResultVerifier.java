package pl.lordator.player.communication;

import java.io.IOException;

import pl.lordator.fidget.common.helperClasses.FidgetObject;
import pl.lordator.player.communication.exception.FidgetException;

/**
 * Fidget services report failures inside the returned object rather than by throwing; this turns
 * them into exceptions.
 */
public class ResultVerifier<R> {

    public void verify(R result) throws IOException, FidgetException {
        if (result == null) {
            throw new IOException("No result");
        }
        if (result instanceof FidgetObject && ((FidgetObject) result).getError() != null) {
            throw new FidgetException(((FidgetObject) result).getError());
        }
    }
}
