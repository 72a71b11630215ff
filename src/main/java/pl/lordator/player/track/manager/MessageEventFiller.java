/*
 * Builds a MessageEvent that records a method's request time, with retry set to 0 and count set to
 * 1.
 */
package pl.lordator.player.track.manager;

import pl.lordator.fidget.player.events.model.media_stats.MessageEvent;
import pl.lordator.player.communication.method.Method;

public class MessageEventFiller {

    public static MessageEvent fillMessageEvent(Method method) {
        MessageEvent messageEvent = new MessageEvent();

        messageEvent.setRequestTime(method.getRequestTimeMs());
        messageEvent.setRetry(0);
        messageEvent.setCount(1);

        return messageEvent;
    }
}
