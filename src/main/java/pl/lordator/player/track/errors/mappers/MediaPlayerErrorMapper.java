/*
 * Converts a MediaPlayer error callback into a media-stats ErrorEvent and posts it on the event
 * bus. The error number joins both codes, the message is chosen mainly from extra, and every such
 * error is marked as affecting playback.
 */
package pl.lordator.player.track.errors.mappers;

import android.media.MediaPlayer;

import pl.lordator.fidget.player.events.model.media_stats.ErrorEvent;
import pl.lordator.player.track.Event;

/**
 * Reports MediaPlayer errors to media stats. The number is "what/extra", for example "1/-1004".
 */
public class MediaPlayerErrorMapper {

    public void onError(MediaPlayer mediaPlayer, int what, int extra) {
        ErrorEvent errorEvent = new ErrorEvent();
        errorEvent.setErrorNumber(what + "/" + extra);
        errorEvent.setErrorMessage(describe(what, extra));
        errorEvent.setPlaybackAffected(true);
        Event.send(errorEvent);
    }

    private static String describe(int what, int extra) {
        // extra is checked first, and what decides the text only when extra is none of the four
        // listed values. For example, what 100 with extra 0 gives "media server died".
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_IO:
                return "io error";
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                return "malformed stream";
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                return "unsupported stream";
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                return "timed out";
            default:
                return what == MediaPlayer.MEDIA_ERROR_SERVER_DIED ? "media server died" : "unknown error";
        }
    }
}
