package pl.lordator.player.track.utils;

import pl.lordator.fidget.player.events.model.kropka.KropkaEvent;

/**
 * EventTimer is used to calculate timing of specific moments of playback, it is using document ready, player ready and player play ready events
 * to calculate specified specific times.
 */
public class EventTimer {

    private long documentReadyTime;
    private long playerReadyTime;
    private long tpprTime;
    private long tprTime;

    /**
     * Each time is the gap from the previous stage: tpr runs from document ready to player ready,
     * and tppr from player ready to play ready. If the earlier stage never came, its time is still
     * 0. Other event types are ignored.
     */
    public void timeEvent(KropkaEvent kropkaEvent) {
        switch (kropkaEvent.getKropkaEventType()) {
            case DOCUMENT_READY:
                documentReadyTime = System.currentTimeMillis();
                break;
            case PLAYER_READY:
                playerReadyTime = System.currentTimeMillis();
                this.tprTime = System.currentTimeMillis() - documentReadyTime;
                break;
            case PLAYER_PLAY_READY:
                this.tpprTime = System.currentTimeMillis() - playerReadyTime;
                break;
        }

    }

    public long getTprTime() {
        return tprTime;
    }

    public long getTpprTime() {
        return tpprTime;
    }

}
