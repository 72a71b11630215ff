/*
 * Kropka event for ad play, stop and click, which names its event from a separate ad Type instead
 * of the base Type.
 */
package pl.lordator.fidget.player.events.model.kropka;

/**
 * Ad events Kropka events model.
 *
 */
public class AdKropkaEvent extends KropkaEvent {

    public enum Type {
        AD_PLAY("AD_PLAY"),
        AD_STOP("AD_STOP"),
        AD_CLICK("AD_CLICK");

        private final String name;

        private Type(String s) {
            name = s;
        }

        @Override
        public final String toString() {
            return name;
        }
    }

    private final AdKropkaEvent.Type type;

    /**
     * Fields for ad related events.
     */
    public enum Field {
        AD_COUNT
    }

    public AdKropkaEvent(AdKropkaEvent.Type type) {
        // Passing null makes getKropkaEventType return null, so the EVENT field is set here from
        // the ad type instead.
        super(null);
        this.type = type;
        if (type != null) {
            setEvent(type.toString());
        }
    }

    public AdKropkaEvent.Type getAdEventType() {
        return type;
    }
}
