/*
 * Template for turning a raw byte response into a FidgetObject subtype. interpretedResponse
 * creates a fresh object and lets checkForError record transport failures. It calls the subclass's
 * interpretResponse only when no failure was found, and returns the object in both cases.
 */
package pl.lordator.fidget.common.interpreters;

import pl.lordator.fidget.common.communication.ByteResponse;
import pl.lordator.fidget.common.communication.RequestSender;
import pl.lordator.fidget.common.helperClasses.FidgetError;
import pl.lordator.fidget.common.helperClasses.FidgetObject;

public abstract class FidgetObjectResponseInterpreter<T extends FidgetObject> extends ResponseInterpreter<T> {

    protected abstract T newObject();

    protected abstract void interpretResponse(T inout, ByteResponse responseText);

    /**
     * An IO exception maps to code 9009 and a timeout to 9022, matching isConnectionError and
     * isConnectionTimeOut. Returning true stops any parsing; subclasses may override this to add
     * checks.
     */
    protected Boolean checkForError(T inout, ByteResponse responseData) {
        if (RequestSender.RequestError.IO_EXCEPTION.equals(responseData.getError())) {
            inout.setError(new FidgetError("9009", "Empty response"));
            return true;
        }
        if (RequestSender.RequestError.TIME_OUT.equals(responseData.getError())) {
            inout.setError(new FidgetError("9022", "Connection was timed out."));
            return true;
        }
        return false;
    }

    @Override
    public T interpretedResponse(ByteResponse responseData) {
        T inout = newObject();
        if (checkForError(inout, responseData)) {
            return inout;
        }
        interpretResponse(inout, responseData);
        return inout;
    }
}
