package pl.lordator.player.track.manager;

import pl.lordator.fidget.player.events.model.media_stats.ErrorEvent;
import pl.lordator.player.track.errors.enums.VastServerError;

public class ErrorEventFiller {

    /**
     * An ad error affects neither the start nor the playback of the video.
     */
    public static ErrorEvent createErrorEvent(VastServerError error, String description) {
        ErrorEvent errorEvent = new ErrorEvent();
        errorEvent.setErrorNumber(error.getNumber());
        errorEvent.setErrorMessage(description);
        errorEvent.setInitAffected(false);
        errorEvent.setStartAffected(false);
        errorEvent.setPlaybackAffected(false);
        return errorEvent;
    }
}
