/*
 * Lists the kinds of failure that request listeners and error messages report.
 */
package pl.lordator.player.communication;

/**
 * Why a request failed.
 */
public enum ErrorType {
    NETWORK_ERROR,
    NETWORK_TIME_OUT,
    PARSER_ERROR,
    LICENSE_VIOLATION,
    NO_DATA,
    ADS_ERROR,
    UNKNOWN
}
