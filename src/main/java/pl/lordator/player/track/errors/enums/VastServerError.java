package pl.lordator.player.track.errors.enums;

/**
 * Ad errors reported to media stats, with their error number.
 */
public enum VastServerError {
    CONNECTION_ERROR_2053("2053");

    private final String number;

    VastServerError(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
