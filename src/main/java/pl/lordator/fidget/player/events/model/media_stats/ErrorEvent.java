package pl.lordator.fidget.player.events.model.media_stats;

/**
 * Media Stats event model
 *
 */
public class ErrorEvent extends MediaStatsEvent {

    public enum Field {
        ERROR_MESSAGE,
        ERROR_NUMBER,
        INIT_AFFECTED,
        START_AFFECTED,
        PLAYBACK_AFFECTED,
        TERMINAL_ERROR,
        RETRY,
        REQUEST_TIME,
        STEP
    }

    /**
     * EVENT_TYPE "error" and INTERFACE "player" are set by the base constructor.
     */
    public ErrorEvent() {
    }

    /**
     * Booleans are sent as "1" or "0".
     */
    private void setupAffectedField(ErrorEvent.Field field, boolean value) {
        getField(field).setValue(value ? "1" : "0");
    }

    /**
     * Setup errorMessage
     *
     * @param errorMessage String value
     */
    public void setErrorMessage(final String errorMessage) {
        getField(ErrorEvent.Field.ERROR_MESSAGE).setValue(errorMessage);
    }

    /**
     * Setup errorNumber
     *
     * @param errorNumber String value
     */
    public void setErrorNumber(final String errorNumber) {
        // Kept as the given string, with no numeric conversion.
        getField(ErrorEvent.Field.ERROR_NUMBER).setValue(errorNumber);
    }

    /**
     * Setup initAffected
     *
     * @param initAffected boolean value
     */
    public void setInitAffected(final boolean initAffected) {
        setupAffectedField(ErrorEvent.Field.INIT_AFFECTED, initAffected);
    }

    /**
     * Setup startAffected
     *
     * @param startAffected boolean value
     */
    public void setStartAffected(final boolean startAffected) {
        setupAffectedField(ErrorEvent.Field.START_AFFECTED, startAffected);
    }

    /**
     * Setup playbackAffected
     *
     * @param playbackAffected boolean value
     */
    public void setPlaybackAffected(final boolean playbackAffected) {
        setupAffectedField(ErrorEvent.Field.PLAYBACK_AFFECTED, playbackAffected);
    }

    @Override
    public MediaStatsEvent.Type getMediaStatsEventType() {
        return Type.ERROR;
    }
}
