package pl.lordator.player.track;

import com.squareup.otto.Bus;

import pl.lordator.player.util.UiThreadExecutor;

/**
 * Process-wide bus for tracking and player events. Otto checks that posts and registrations happen
 * on the main thread, so other threads use sendOnMainThread.
 */
public final class Event {

    private static final Bus BUS = new Bus();

    private Event() {
    }

    public static void send(Object event) {
        BUS.post(event);
    }

    public static void sendOnMainThread(final Object event) {
        new UiThreadExecutor().execute(() -> BUS.post(event));
    }

    public static void register(Object subscriber) {
        BUS.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        BUS.unregister(subscriber);
    }
}
