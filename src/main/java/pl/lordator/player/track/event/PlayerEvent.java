package pl.lordator.player.track.event;

/**
 * Playback state change posted on the event bus by the player controllers and the mute control.
 */
public class PlayerEvent {

    public enum Type {
        STARTED,
        PAUSE,
        RESUME,
        ENDED,
        MUTE,
        UNMUTE
    }

    private final Type type;

    public PlayerEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
