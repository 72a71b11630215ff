/*
 * Wraps a FidgetError in a checked exception that keeps its message and maps its flags to one
 * ErrorType. Method.onResult catches it from ResultVerifier and reports that type through
 * getErrorType.
 */
package pl.lordator.player.communication.exception;

import pl.lordator.fidget.common.helperClasses.FidgetError;
import pl.lordator.player.communication.ErrorType;

public class FidgetException extends Exception {
    private final ErrorType errorType;

    public FidgetException(FidgetError fidgetError) {
        super(fidgetError.getMessage());
        // The flags are tested in this order and the first true one wins, so an error flagged as
        // both a connection error and a timeout becomes NETWORK_ERROR. If no flag is set, the type
        // is UNKNOWN.
        if (fidgetError.isConnectionError()) {
            errorType = ErrorType.NETWORK_ERROR;
        } else if (fidgetError.isParserError()) {
            errorType = ErrorType.PARSER_ERROR;
        } else if (fidgetError.isLicenseViolation()) {
            errorType = ErrorType.LICENSE_VIOLATION;
        } else if (fidgetError.isConnectionTimeOut()) {
            errorType = ErrorType.NETWORK_TIME_OUT;
        } else if (fidgetError.isNoDataError()) {
            errorType = ErrorType.NO_DATA;
        } else {
            errorType = ErrorType.UNKNOWN;
        }
    }

    public ErrorType getErrorType() {
        return errorType;
    }
}
