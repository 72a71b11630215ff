/*
 * Root contract for turning a raw byte response into a result of type T.
 */
package pl.lordator.fidget.common.interpreters;

import pl.lordator.fidget.common.communication.ByteResponse;

public abstract class ResponseInterpreter<T> {

    public abstract T interpretedResponse(ByteResponse responseData);
}
