/*
 * On each tick, looks up the subtitle for the position in milliseconds and writes its lines,
 * joined by newlines, into the view. uninitialize drops the subtitles and blanks the text, while
 * release drops the view as well, so later ticks return early.
 */
package pl.lordator.player.view.media;

import android.text.TextUtils;
import android.widget.TextView;

import pl.lordator.fidget.player.container.Subtitles;
import pl.lordator.fidget.player.model.Subtitle;
import pl.lordator.player.timer.TimerEvent;
import pl.lordator.player.track.model.VideoType;
import pl.lordator.player.util.Releasable;
import pl.lordator.player.util.Uninitializable;

/**
 * Shows the subtitle lines for the movie position on each timer tick. Ads and bumpers get none.
 */
public class SubtitleController implements Releasable, Uninitializable {

    private TextView view;
    private Subtitles subtitles;

    public SubtitleController(TextView view) {
        this.view = view;
    }

    public void setSubtitles(Subtitles subtitles) {
        this.subtitles = subtitles;
    }

    public void onMediaTimerUpdated(TimerEvent event) {
        if (view == null || subtitles == null) {
            return;
        }
        // Any type other than movie gets no subtitle, which becomes empty text and clears a line
        // left from before.
        Subtitle subtitle = VideoType.MOVIE.equals(event.getVideoType())
                ? subtitles.getCurrentSubtitlesForTime(event.getPositionInMillis()) : null;
        String text = subtitle == null ? "" : TextUtils.join("\n", subtitle.getText());
        // The view is set only when the text changes, not on every tick.
        if (!text.contentEquals(view.getText())) {
            view.setText(text);
        }
    }

    @Override
    public void uninitialize() {
        subtitles = null;
        if (view != null) {
            view.setText("");
        }
    }

    @Override
    public void release() {
        subtitles = null;
        view = null;
    }
}
