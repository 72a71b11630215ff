/*
 * Serializable wrappers used to persist the send queue: TimedEvent pairs an event with its
 * creation time in milliseconds, and EventQueueSnapshot carries the whole queue through
 * UtilsAudience.serialize.
 */
package com.gemius.sdk.audience.internal;

import com.gemius.sdk.audience.BaseEvent;

import java.io.Serializable;
import java.util.Queue;

abstract class TrackingEvents {

    static class EventQueueSnapshot implements Serializable {
        private static final long serialVersionUID = 1l;
        public Queue<TimedEvent> events;

        public EventQueueSnapshot(Queue<TimedEvent> q) {
            events = q;
        }
    }

    static class TimedEvent implements Serializable {
        private static final long serialVersionUID = 1l;
        BaseEvent event;
        long createdAt;

        /**
         * Stores a clone of the event; if cloning is unsupported, the original object is kept and
         * createdAt is left at 0.
         */
        TimedEvent(BaseEvent event) {
            try {
                this.event = (BaseEvent) event.clone();
                this.createdAt = System.currentTimeMillis();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                this.event = event;
            }
        }
    }

}
