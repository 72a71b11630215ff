package pl.lordator.player.playlist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.lordator.fidget.player.model.video.VideoCuePoint;

/**
 * Ad break marks of a video, in milliseconds.
 */
public class CuePoints {

    private final List<Long> cuePoints = new ArrayList<>();

    /**
     * The video pack gives the times in seconds; a null list gives no marks.
     */
    public CuePoints(List<VideoCuePoint> videoCuePoints) {
        if (videoCuePoints != null) {
            for (VideoCuePoint cuePoint : videoCuePoints) {
                cuePoints.add(Math.round(cuePoint.getTime() * 1000));
            }
        }
    }

    public List<Long> getCuePoints() {
        return Collections.unmodifiableList(cuePoints);
    }
}
