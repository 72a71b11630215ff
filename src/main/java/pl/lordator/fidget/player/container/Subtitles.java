package pl.lordator.fidget.player.container;

import java.util.ArrayList;
import java.util.List;

import pl.lordator.fidget.common.helperClasses.FidgetObject;
import pl.lordator.fidget.player.model.Subtitle;

public class Subtitles extends FidgetObject {

    final private List<Subtitle> info;

    /**
     * Creates an empty list of subtitles.
     */

    public Subtitles () {
        info = new ArrayList<>();
    }

    public Subtitles(Subtitles other) {
        // The new list holds the same Subtitle objects, so changing a list changes only one
        // container, not the subtitles in it.
        info = new ArrayList<> (other.info);
    }

    /**
     * Adds a subtitle to the list.
     * @param object Subtitle to be added.
     */

    public void add(Subtitle object) {
        // An equal subtitle is removed first, so the list never holds duplicates and the new one
        // goes to the end.
        remove(object);

        info.add(object);
    }

    public int size () {
        return info.size();
    }

    /**
     * Removes a subtitle from the list.
     * @param object Subtitle to be removed.
     */

    public void remove(Subtitle object) {
        info.remove(object);
    }

    public Subtitle get (final int index) {
        return info.get(index);
    }

    /**
     * Returns the current subtitle for the specified time in milliseconds.
     * @param time Time in milliseconds from beginning of video.
     * @return Subtitle information for current time.
     */

    public Subtitle getCurrentSubtitlesForTime(final long time) {
        int left = 0;
        // right is exclusive, so the search covers indices 0 to size() - 1.
        int right = info.size();
        Subtitle current = null;

        while (left != right) {
            int middle = (left + right) / 2;
            Subtitle sub = info.get(middle);
            // Both bounds are inclusive: a time equal to the start or end time matches.
            if (sub.getEndTime() < time) {
                left = middle + 1;
            } else if (time < sub.getStartTime()) {
                right = middle;
            } else {
                current = sub;
                // Setting right to left ends the loop once a match is found.
                right = left;
            }
        }

        return current;
    }

    /**
     * @return Clone of all subtitle information.
     */

    @Override
    public Object clone() {
        // Uses the copy constructor instead of super.clone(), so the clone gets its own list.
        return new Subtitles(this);
    }

}
