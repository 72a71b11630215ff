/*
 * Adapts Android's three-callback animation listener to a single end-of-animation callback; start
 * and repeat are ignored.
 */
package pl.lordator.player.view.media;

import android.view.animation.Animation;

public class AnimationFinishNotifier implements Animation.AnimationListener {
    private AnimationFinishNotifierListener listener;

    public interface AnimationFinishNotifierListener {
        void onAnimationFinish();
    }

    public AnimationFinishNotifier(AnimationFinishNotifierListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // MediaControllerAnimator passes null for the show animation, so with a null listener the
        // end event does nothing.
        if (listener != null) {
            listener.onAnimationFinish();
        }
    }
}
