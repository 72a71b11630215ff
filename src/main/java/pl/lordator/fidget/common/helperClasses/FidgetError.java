/*
 * Error carrying a string code and a message. The is-methods classify it by exact code match, and
 * one code can fall into several categories.
 */
package pl.lordator.fidget.common.helperClasses;

import pl.lordator.fidget.common.utils.FidgetUtils;

public class FidgetError {
    private final String code;
    private final String message;

    public FidgetError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Takes the exception's localized message, which may be null; the exception itself must not be
     * null.
     */
    public FidgetError(String code, Exception e) {
        this(code, e.getLocalizedMessage());
    }

    public String getMessage() {
        return message;
    }

    /**
     * Code 9000 counts both as a connection error and as a no-data error.
     */
    public boolean isConnectionError() {
        return is("9000") || is("9009") || is("9001");
    }

    public boolean isParserError() {
        return is("9011") || is("9021");
    }

    public boolean isNoDataError() {
        return is("9000") || is("9012") || is("-32602");
    }

    public boolean isConnectionTimeOut() {
        return is("9022");
    }

    public boolean isLicenseViolation() {
        return is("-31998");
    }

    /**
     * Comparing against the literal first keeps a null code from throwing; a null code simply
     * matches nothing.
     */
    private boolean is(String value) {
        return value.equals(code);
    }

    @Override
    public String toString() {
        return FidgetUtils.toString(this);
    }

}
