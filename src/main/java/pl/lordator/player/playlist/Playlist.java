package pl.lordator.player.playlist;

import java.util.ArrayList;
import java.util.List;

import pl.lordator.player.playlist.item.Item;

/**
 * Items of one session in playing order: messages, ads and videos. next() walks through them once.
 */
public class Playlist {

    private final List<Item> items = new ArrayList<>();
    private int position;

    public void add(Item item) {
        items.add(item);
    }

    public boolean hasNext() {
        return position < items.size();
    }

    /**
     * Null at the end.
     */
    public Item next() {
        return hasNext() ? items.get(position++) : null;
    }
}
