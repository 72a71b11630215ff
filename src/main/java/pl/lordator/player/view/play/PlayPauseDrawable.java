/*
 * Draws a round button with a play/pause glyph built from two four-point paths whose corners are
 * interpolated by a progress value from 0 to 1. Bounds changes fix the glyph's proportions
 * relative to the height. draw rebuilds both paths from progress each frame, then rotates and
 * centres them. getPausePlayAnimator drives progress through the PROGRESS property and flips the
 * playing flag when the animation ends. setPlaying snaps progress to an end value without
 * animating.
 */
package pl.lordator.player.view.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Property;

import androidx.core.content.ContextCompat;

import pl.lordator.player.R;

public class PlayPauseDrawable extends Drawable {
    /**
     * Animator hook. Each set stores the value and calls invalidateSelf, so every animation frame
     * triggers a redraw through the drawable's callback.
     */
    private static final Property<PlayPauseDrawable, Float> PROGRESS = new Property<PlayPauseDrawable, Float>(Float.class, "progress") {
        public Float get(PlayPauseDrawable object) {
            return object.progress;
        }

        public void set(PlayPauseDrawable object, Float value) {
            object.progress = value;
            object.invalidateSelf();
        }
    };
    private float width;
    private float height;
    private float barHeight;
    private float smallSize;
    private float minWidth;
    private final Path leftPath;
    private final Path rightPath;
    private final RectF bounds;
    private final Paint paint;
    /**
     * Morph position. At 0 the paths form two bars; at 1 they form one triangle.
     */
    private float progress;
    /**
     * Selects the rotation formula in draw and the direction of the next animation; it is inverted
     * whenever an animation from getPausePlayAnimator ends.
     */
    private boolean playing;

    private Paint strokePaint;
    private Paint circlePaint;
    private float strokeWidth;


    public PlayPauseDrawable(Context context) {
        this.leftPath = new Path();
        this.rightPath = new Path();
        this.bounds = new RectF();
        this.paint = new Paint();
        this.strokePaint = new Paint();
        this.circlePaint = new Paint();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(ContextCompat.getColor(context, R.color.player_play_button_color));
        paint.setStrokeWidth(2);

        strokePaint = new Paint(paint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(ContextCompat.getColor(context, R.color.player_play_button_stroke_color));

        float scale = context.getResources().getDisplayMetrics().density;
        strokeWidth = 2.0f * scale;

        strokePaint.setStrokeWidth(strokeWidth);

        circlePaint = new Paint(paint);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.player_play_button_circle_color));
    }

    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
        this.width = this.bounds.width();
        this.height = this.bounds.height();
        // Sizes scale with height only; for a 100 px tall bounds the glyph is 40 px high, each bar
        // 10 px wide, with a 15 px gap.
        this.barHeight = 0.4F * this.height;
        this.smallSize = 0.1F * this.height;
        this.minWidth = 0.15F * this.height;
    }

    public void draw(Canvas canvas) {
        this.leftPath.rewind();
        this.rightPath.rewind();
        // Linear interpolation from the progress-0 value to the progress-1 value. With h=100 at
        // progress 0 this gives 15, 10, 35, 10 and 25 for the five values, describing bars at x
        // 0–10 and 25–35. At progress 1 it gives 0, 20, 40, 20 and 20: a triangle with base 0–40
        // and apex at x 20.
        float leftPauseX = this.minWidth + (0.0F - this.minWidth) * this.progress;
        float topPauseX = this.smallSize + (this.barHeight / 2.0F - this.smallSize) * this.progress;
        float rightPauseX = leftPauseX + topPauseX * 2.0F;
        float rightPauseX1 = 0.0F + topPauseX;
        float rightPlayX = leftPauseX + topPauseX;
        this.leftPath.moveTo(0.0F, 0.0F);
        // The top-left corner slides from x 0 toward the apex as progress grows, turning the left
        // bar into the triangle's left half.
        this.leftPath.lineTo(0.0F + (rightPauseX1 - 0.0F) * this.progress, -this.barHeight);
        this.leftPath.lineTo(topPauseX, -this.barHeight);
        this.leftPath.lineTo(topPauseX, 0.0F);
        this.leftPath.close();
        this.rightPath.moveTo(rightPlayX, 0.0F);
        this.rightPath.lineTo(rightPlayX, -this.barHeight);
        this.rightPath.lineTo(rightPauseX + (rightPlayX - rightPauseX) * this.progress, -this.barHeight);
        this.rightPath.lineTo(rightPauseX, 0.0F);
        this.rightPath.close();

        // draw stroke and fill
        canvas.drawCircle(width / 2, height / 2, (width / 2) - strokeWidth, strokePaint);
        canvas.drawCircle(width / 2, height / 2, (width / 2), circlePaint);

        canvas.save();
        // Nudges the glyph right by up to an eighth of the bar height as it becomes a triangle.
        canvas.translate(0.0F + (barHeight / 8.0F - 0.0F) * this.progress, 0.0F);

        float startAngle;
        float endAngle;
        if (playing) {
            startAngle = 1.F - this.progress;
            endAngle = 90.f;
        } else {
            startAngle = this.progress;
            endAngle = 0.F;
        }
        // The angle is endAngle + 90 × startAngle. playing=true with progress 1 gives 90°, turning
        // the upward triangle to point right. Animating 0→1 while playing sweeps 180°→90°.
        // playing=false with progress 0 gives 0°, leaving the bars upright.
        float angle = endAngle + (endAngle + 90.0F - endAngle) * startAngle;
        canvas.rotate(angle, this.width / 2.0F, this.height / 2.0F);
        // The paths sit above y=0, span rightPauseX wide and barHeight tall, so this centres them
        // in the bounds after rotation about the centre.
        canvas.translate(this.width / 2.0F - rightPauseX / 2.0F, this.height / 2.0F + this.barHeight / 2.0F);
        canvas.drawPath(this.leftPath, this.paint);
        canvas.drawPath(this.rightPath, this.paint);
        canvas.restore();
    }

    public Animator getPausePlayAnimator() {
        // Runs progress 0→1 when playing is set and 1→0 otherwise. The start value overrides
        // whatever progress setPlaying left.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, PROGRESS, new float[]{playing ? 0.0F : 1.0F, playing ? 1.0F : 0.0F});
        animator.setDuration(200L);
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                // The flag flips only on end. Callers that call setPlaying before starting
                // therefore see it inverted after the animation.
                playing = !playing;
            }
        });
        return animator;
    }

    public void setPlaying(boolean playing) {
        // Snaps the glyph to its end shape: 1 is the triangle, 0 the bars. No redraw is requested
        // here.
        progress = playing ? 1 : 0;
        this.playing = playing;
    }

    public int getOpacity() {
        // -3 is the value of PixelFormat.TRANSLUCENT.
        return -3;
    }

    public void setAlpha(int alpha) {
        // Affects only the glyph paint; the two circle paints keep their own alpha.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }
}
