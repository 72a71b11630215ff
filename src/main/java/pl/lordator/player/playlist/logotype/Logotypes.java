/*
 * Builds one Logotype for each entry of a clip's logotype map, passing every entry the clip's
 * length, and exposes them for iteration in the map's iteration order.
 */
package pl.lordator.player.playlist.logotype;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pl.lordator.fidget.player.enums.VideoLogotypeType;
import pl.lordator.fidget.player.model.video.VideoClip;
import pl.lordator.fidget.player.model.video.VideoLogotype;

public class Logotypes implements Iterable<Logotype> {
    private final List<Logotype> logotypes;

    public Logotypes(VideoClip clip) {
        this.logotypes = new ArrayList<>();

        Map<VideoLogotypeType, VideoLogotype> logotypeMap = clip.getLogotypes();
        int clipLength = clip.getLength();
        // Order follows the map implementation returned by the clip.
        for (Map.Entry<VideoLogotypeType, VideoLogotype> logotypeEntry : logotypeMap.entrySet()) {
            logotypes.add(new Logotype(logotypeEntry.getKey(), logotypeEntry.getValue(), clipLength));
        }
    }

    /**
     * True only when the clip's map held at least one entry.
     */
    public boolean hasLogotypes() {
        return logotypes.size() > 0;
    }

    @Override
    public Iterator<Logotype> iterator() {
        return logotypes.iterator();
    }
}
