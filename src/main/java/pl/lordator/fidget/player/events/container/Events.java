/*
 * Keeps events in an ArrayList in insertion order, with no null or duplicate check; iterator()
 * hands out the list's own iterator, so its remove() takes events out of the batch.
 */
package pl.lordator.fidget.player.events.container;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.lordator.fidget.player.events.model.Event;

/**
 * Ordered batch of events sent in one request.
 */
public class Events implements Iterable<Event> {

    private final List<Event> list = new ArrayList<>();

    public void add(final Event event) {
        list.add(event);
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public Iterator<Event> iterator() {
        return list.iterator();
    }
}
