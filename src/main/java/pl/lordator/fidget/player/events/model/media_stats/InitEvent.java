package pl.lordator.fidget.player.events.model.media_stats;

/**
 * Media Stats init event model
 *
 */
public class InitEvent extends MediaStatsEvent {

    public enum Field {
        TPR
    }

    public InitEvent() {
    }

    /**
     * Setup TPR
     *
     * @param tpr time needed to create player
     */
    public void setTpr(long tpr) {
        // Milliseconds become seconds: 1500 gives "1.5". KropkaEvent sends its TPR as raw
        // milliseconds.
        getField(Field.TPR).setValue(millisToSecString(tpr));
    }

    @Override
    public Type getMediaStatsEventType() {
        return Type.INIT;
    }
}
