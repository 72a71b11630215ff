/*
 * A SeekBar whose progress is in seconds and which draws cue point markers, given in milliseconds,
 * over its track. It remembers the furthest progress ever set and draws only markers beyond it, so
 * a marker disappears once playback passes it and stays hidden even if the position later moves
 * back. clearView resets both the markers and that furthest point for the next item.
 */
package pl.lordator.player.view.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.lordator.player.R;

public class PlayerSeekBar extends SeekBar {
    private final float cuePointWidth;
    private final Paint cuePointPaint;
    private List<Long> cuePoints;
    private int playedProgress;

    public PlayerSeekBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PlayerSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Marker size in pixels, taken from resources.
        this.cuePointWidth = getResources().getDimension(R.dimen.player_seek_view_cue_point_width);
        this.cuePointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.cuePointPaint.setColor(ContextCompat.getColor(context, R.color.player_seek_view_cue_point_color));
        this.cuePointPaint.setStyle(Paint.Style.FILL);
    }

    public void setCuePoints(List<Long> cuePoints) {
        this.cuePoints = cuePoints;
    }

    public void clearView() {
        this.cuePoints = null;
        this.playedProgress = 0;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean hasCuePoints = cuePoints != null && !cuePoints.isEmpty();
        if (hasCuePoints) {
            float halfWidth = cuePointWidth / 2;
            // Pixels per second across the track, excluding the thumb offset at each end. A
            // 1000-pixel bar with a 20-pixel offset and max 480 gives 2, so a cue at 90000 ms is
            // drawn at x = 200.
            float width = (getWidth() - getThumbOffset() * 2) / (float) getMax();
            for (Long cuePoint : cuePoints) {
                long cuePointInSeconds = TimeUnit.MILLISECONDS.toSeconds(cuePoint);
                // The comparison is strict, so a marker exactly at the furthest played second is
                // already hidden.
                if (cuePointInSeconds > playedProgress) {
                    float cuePointX = cuePointInSeconds * width + getThumbOffset();
                    canvas.drawRect(cuePointX - halfWidth, getHeight() / 2f - halfWidth,
                            cuePointX + 2 * cuePointWidth, getHeight() / 2f + halfWidth, cuePointPaint);
                }
            }
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        playedProgress = Math.max(playedProgress, progress);
    }
}
