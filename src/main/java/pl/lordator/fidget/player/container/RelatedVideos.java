package pl.lordator.fidget.player.container;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.lordator.fidget.common.helperClasses.FidgetObject;
import pl.lordator.fidget.player.model.RelatedVideo;

/**
 * Contains list with {@link RelatedVideo}.
 * <ul>
 * <li>{@link #size()}</li>
 * <li>{@link #get(int)}</li>
 * <li>{@link #add(RelatedVideo)}</li>
 * <li>{@link #remove(RelatedVideo)}</li>
 * </ul>
 *
 */

public class RelatedVideos extends FidgetObject implements Iterable<RelatedVideo> {

    private final List<RelatedVideo> list = new ArrayList<>();

    @Override
    public Iterator<RelatedVideo> iterator() {
        return list.iterator();
    }

    /**
     * @return Number of {@link RelatedVideo} in list.
     */

    public int size() {
        return list.size();
    }

    /**
     * Adds {@link RelatedVideo} to list. If {@link RelatedVideo#equals(Object)} returns true, object is removed and
     * new one added.
     *
     * @param object Object to add.
     */

    public void add(final RelatedVideo object) {
        // Removing an equal element first keeps entries unique and moves a re-added video to the
        // end of the list.
        remove(object);

        list.add(object);
    }

    /**
     * Removes {@link RelatedVideo} from list if {@link RelatedVideo#equals(Object)} returns true.
     *
     * @param object Object to remove.
     */

    public void remove(final RelatedVideo object) {
        // Only the first equal element is removed, which is enough because add never stores
        // duplicates.
        list.remove(object);
    }

    /**
     * @param index Index of object on list.
     * @return Object from list.
     */

    public RelatedVideo get(final int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to size() - 1.
        return list.get(index);
    }

}
