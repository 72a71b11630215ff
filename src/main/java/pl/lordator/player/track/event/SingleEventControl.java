package pl.lordator.player.track.event;

import java.util.EnumSet;
import java.util.Set;

import pl.lordator.fidget.player.events.model.kropka.KropkaEvent;
import pl.lordator.player.track.Event;

/**
 * Sends the one-time events of a session once each. The start event depends on whether the session
 * started by itself or after a tap.
 */
public class SingleEventControl {

    private final boolean autoplay;
    private final Set<KropkaEvent.Type> sent = EnumSet.noneOf(KropkaEvent.Type.class);

    public SingleEventControl(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public void sendOnce(KropkaEvent.Type type) {
        if (sent.add(type)) {
            Event.send(new KropkaEvent(type));
        }
    }

    /**
     * The first picture of the session: play-ready, then the autoplay or user start.
     */
    public void sendPlaybackStart() {
        sendOnce(KropkaEvent.Type.PLAYER_PLAY_READY);
        sendOnce(autoplay ? KropkaEvent.Type.PLAYING_AUTOSTART : KropkaEvent.Type.PLAYING_START);
    }
}
