/*
 * Outlined auto-sizing subtitle view that creates its own SubtitleController and forwards
 * subtitles, timer updates and uninitialize to it. Font size is width/25 and outline width/800,
 * e.g. a 1000 px wide view gets 40 px text and a 1.25 px outline. After release the controller
 * reference is null, and the null-checked methods then do nothing.
 */
package pl.lordator.player.view.text;

import android.content.Context;
import android.util.AttributeSet;

import pl.lordator.fidget.player.container.Subtitles;
import pl.lordator.player.timer.OnMediaTimerListener;
import pl.lordator.player.timer.TimerEvent;
import pl.lordator.player.util.Releasable;
import pl.lordator.player.util.Uninitializable;
import pl.lordator.player.view.media.SubtitleController;

public class SubtitleTextView extends AutoSizeTextView implements OnMediaTimerListener, Releasable, Uninitializable {

    /**
     * Non-final because release clears it; the other forwarding methods check it for null first.
     */
    private SubtitleController subtitleController;

    public SubtitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.subtitleController = new SubtitleController(this);
    }

    public void setSubtitles(Subtitles subtitles) {
        if (subtitleController != null) {
            subtitleController.setSubtitles(subtitles);
        }
    }

    @Override
    public void onMediaTimerUpdated(TimerEvent event) {
        if (subtitleController != null) {
            subtitleController.onMediaTimerUpdated(event);
        }
    }

    @Override
    public void uninitialize() {
        if (subtitleController != null) {
            subtitleController.uninitialize();
        }
    }

    @Override
    public void release() {
        subtitleController.release();
        subtitleController = null;
    }

    @Override
    protected float getStrokeSizeFactory() {
        return 800f;
    }

    @Override
    protected float getTextSizeFactory() {
        return 25f;
    }
}
