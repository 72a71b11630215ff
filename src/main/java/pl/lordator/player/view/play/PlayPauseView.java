/*
 * Hosts a PlayPauseDrawable inside a FrameLayout, sizing it to the view and painting it in onDraw.
 * It registers itself as the drawable's callback, so the drawable's invalidateSelf calls during
 * animation redraw this view. State changes either snap the glyph or start the drawable's
 * animator, cancelling any running one first. Visibility is handled separately with alpha fades.
 */
package pl.lordator.player.view.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import pl.lordator.player.util.Releasable;

public class PlayPauseView extends FrameLayout implements Releasable {

    private PlayPauseDrawable drawable;
    private Animator animator;
    private Paint paint;

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        drawable = new PlayPauseDrawable(getContext());
        // Without the callback, invalidateSelf from the animated progress property would never
        // reach this view.
        drawable.setCallback(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The drawable takes its proportions from these bounds, so it has none until the first
        // size change.
        drawable.setBounds(0, 0, w, h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Compares the raw measure specs, mode bits included, and passes the smaller one for both
        // dimensions, so the view is measured square when both modes match.
        int s = Math.min(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(s, s);
    }

    protected boolean verifyDrawable(Drawable who) {
        // Accepts invalidations from the owned drawable in addition to those the superclass
        // recognises.
        return who == drawable || super.verifyDrawable(who);
    }

    public void setupViewState(boolean showPlay) {
        if (drawable != null)
            drawable.setPlaying(showPlay);
        invalidate();
    }

    public void show() {
        // Visibility is restored when the fade starts, otherwise an invisible view would fade in
        // unseen.
        animate().alpha(1.f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }
        }).start();
    }

    public void hide(boolean withAnimation) {
        if (withAnimation) {
            // INVISIBLE keeps the view's layout space, so hiding does not shift siblings.
            animate().alpha(0.f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(INVISIBLE);
                }
            }).start();
        } else {
            setVisibility(INVISIBLE);
        }
    }

    private void cancelAnimation() {
        // Only an animator that has been started is cancelled.
        if (animator != null && animator.isStarted())
            animator.cancel();
    }

    public void setupViewStateWithAnimation(boolean showPlay) {
        // Cancelling first keeps two animators from writing progress at once.
        cancelAnimation();
        if (drawable != null) {
            drawable.setPlaying(showPlay);
            animator = drawable.getPausePlayAnimator();
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the superclass content, so the glyph paints over any background.
        drawable.draw(canvas);
    }

    @Override
    public void release() {
        cancelAnimation();
        paint = null;
        drawable = null;
        animator = null;
    }
}
