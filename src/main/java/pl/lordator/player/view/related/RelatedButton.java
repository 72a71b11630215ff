/*
 * Draws a rounded outlined button behind its text whose theme-coloured outline grows from left to
 * right as a progress value rises. startCountDownAnimation animates that progress from 0 to 1 over
 * ten seconds. When it finishes uncancelled, it fires the same listener call as a click. The
 * cancelled flag separates a natural finish from cancelCountDown, because cancelling an animator
 * also delivers onAnimationEnd. Clicking, uninitialize and release all cancel the countdown.
 */
package pl.lordator.player.view.related;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import pl.lordator.player.R;
import pl.lordator.player.util.Releasable;
import pl.lordator.player.util.Uninitializable;

public class RelatedButton extends TextView implements View.OnClickListener, Releasable, Uninitializable {

    /**
     * Lets ObjectAnimator drive setProgress, which triggers a redraw on every frame.
     */
    private static final Property<RelatedButton, Float> PROGRESS = new Property<RelatedButton, Float>(Float.class, "progress") {
        public Float get(RelatedButton object) {
            return object.getProgress();
        }

        public void set(RelatedButton object, Float value) {
            object.setProgress(value);
        }
    };

    private Paint strokePaint;
    private Paint fillPaint;
    private Animator animator;

    private float strokeWidth;
    private float cornerRadius;
    private float strokeInset;
    // progress value - 0.0 - 1.0
    private float progress;
    private RectF rect;

    private int themeColor;
    /**
     * Set just before cancelling, so the end callback skips the listener. It is cleared again
     * after each end callback and at each start.
     */
    boolean cancelled;

    OnRelatedButtonListener listener;


    public RelatedButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        strokePaint = new Paint();
        fillPaint = new Paint();
        rect = new RectF();

        initValues(context);
    }

    public void setOnRelatedButtonListener(OnRelatedButtonListener listener) {
        this.listener = listener;
    }

    private void initValues(Context context) {

        // using density to convert dp values to px
        float pxToDp = getResources().getDisplayMetrics().density;
        strokeWidth = 2.0f * pxToDp;
        cornerRadius = 5.0f * pxToDp;
        // Half the stroke width keeps the centred stroke inside the view; a 2 dp stroke at density
        // 3 gives 6 px, inset 3 px.
        strokeInset = strokeWidth / 2;

        themeColor = ContextCompat.getColor(context, R.color.player_theme_color);

        setOnClickListener(this);

        initPaints(context);
    }

    private void initPaints(Context context) {
        // stroke paint
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        // fill paint
        fillPaint = new Paint(strokePaint);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.player_related_button_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // translate canvas by the horizontal scroll offset
        canvas.translate(getScrollX(), 0);

        // first draw non-filled white outlined rounded rect
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);

        // then draw filled rounded rect using default color
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);

        // change stroke paint color to theme color and clip canvas on currently progressed size (0 - 100%)
        strokePaint.setColor(themeColor);
        // Fraction of the full width to reveal; a 300 px wide button at progress 0.5 shows 150 px
        // of themed outline.
        float progressWidth = getWidth() * progress;
        // Clipping is never undone in this method, so the themed outline is the last drawing call.
        canvas.clipRect(new RectF(0, 0, progressWidth, getHeight()), Region.Op.INTERSECT);

        // draw outline in theme color with evolving in size progress part on current progress width
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);

        // Restores white because the same paint draws the base outline on the next frame.
        strokePaint.setColor(Color.WHITE);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onRelatedButtonAction();
        }
        // Cancelling after the listener call still marks the running countdown as cancelled, so
        // its end callback does not report a second action.
        cancelCountDown();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Rebuilt on every size change so the outline tracks the new width and height.
        rect = new RectF(strokeInset, strokeInset, getWidth() - strokeInset, getHeight() - strokeInset);
    }

    public void setProgress(float value) {
        progress = value;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void startCountDownAnimation() {
        // Restarting cancels the old animator first. At that point cancelled is false, so the old
        // animator's end callback would still call the listener.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // Cleared so a cancellation from an earlier countdown cannot suppress this one's result.
        cancelled = false;

        animator = ObjectAnimator.ofFloat(this, PROGRESS, 0.f, 1.f);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Reached both on a natural finish and after cancel; only the uncancelled case
                // counts as an automatic selection.
                if (listener != null && !cancelled) {
                    listener.onRelatedButtonAction();
                }

                cancelled = false;
            }
        });
        // Ten seconds with a linear interpolator, so the outline grows at a constant rate.
        animator.setDuration(10000L);
        animator.start();
    }

    private void cancelCountDown() {
        // The flag must be set before cancel, which delivers onAnimationEnd synchronously and
        // reads it.
        cancelled = true;
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
    }

    @Override
    public void uninitialize() {
        cancelCountDown();
        // Resets the outline to empty after stopping the countdown.
        setProgress(0.f);
    }

    @Override
    public void release() {
        cancelCountDown();
        listener = null;
        animator = null;
        rect = null;
        strokePaint = null;
        fillPaint = null;
    }

    public interface OnRelatedButtonListener {
        void onRelatedButtonAction();
    }
}
