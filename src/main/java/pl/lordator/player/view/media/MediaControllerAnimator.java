/*
 * Shows and hides the controller's seek bar area with the media_show and media_hide animations,
 * tracks whether it is showing, and reports changes to the controller listener. Delayed hiding
 * runs on a java.util.Timer thread and is posted back to the UI thread through UiThreadExecutor.
 * Every show or hide first cancels any pending delayed hide, so only the latest request takes
 * effect. After release the context, view and executor are null, and show and hide skip the view
 * work that needs them.
 */
package pl.lordator.player.view.media;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Timer;
import java.util.TimerTask;

import pl.lordator.player.R;
import pl.lordator.player.util.Releasable;
import pl.lordator.player.util.UiThreadExecutor;

public class MediaControllerAnimator implements Releasable {
    private Context context;

    View animatedView;
    private Timer hideTimer;
    private TimerTask hideTask;
    private MediaController.OnMediaControllerListener mediaControllerListener;
    private UiThreadExecutor uiExecutor;
    private boolean showing;

    public MediaControllerAnimator(final View rootView) {
        this.context = rootView.getContext().getApplicationContext();
        this.animatedView = rootView.findViewById(R.id.seek_bar_animation_view);
        this.uiExecutor = new UiThreadExecutor();
        // The area starts hidden, which matches showing being false.
        this.animatedView.setVisibility(View.GONE);
    }

    public void setOnMediaControllerListener(MediaController.OnMediaControllerListener mediaControllerListener) {
        this.mediaControllerListener = mediaControllerListener;
    }

    @Override
    public void release() {
        cancelHideTimer();
        context = null;
        animatedView = null;
        uiExecutor = null;
    }

    public void show() {
        show(true);
    }

    public void show(boolean withListener) {
        cancelHideTimer();
        // Only a change from hidden to shown touches the view and notifies the listener. With
        // withListener false, the view appears without the show animation.
        if (context != null && !showing) {
            animatedView.setVisibility(View.VISIBLE);
            if (withListener) {
                startAnimation(context, R.anim.media_show, null);
            }
            notifyVisibility(true);
        }
        showing = true;
    }

    public void hide() {
        hide(true);
    }

    public void hide(boolean withListener) {
        cancelHideTimer();
        // With animation, the view is set to GONE only when the hide animation ends, so it stays
        // visible while animating out. Without animation it goes GONE at once.
        if (withListener) {
            if (context != null && showing) {
                startAnimation(context, R.anim.media_hide, new AnimationFinishNotifier.AnimationFinishNotifierListener() {
                    @Override
                    public void onAnimationFinish() {
                        if (animatedView != null) {
                            animatedView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } else if (animatedView != null) {
            animatedView.setVisibility(View.GONE);
        }
        // The listener hears about hiding on every call, even when already hidden; show reports
        // only actual changes.
        notifyVisibility(false);
        showing = false;
    }


    public void hide(final int delay) {
        cancelHideTimer();
        // A delay of zero or less only cancels the pending hide and leaves the view as it is.
        if (delay > 0) {
            hideTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's background thread, so the hide is posted to the
                    // UI thread. A null executor means release has run, and the task does nothing.
                    if (uiExecutor != null) {
                        uiExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                hide();
                            }

                        });
                    }
                }
            };
            // A new Timer is created for each schedule because a cancelled Timer cannot take new
            // tasks.
            hideTimer = new Timer();
            hideTimer.schedule(hideTask, delay);
        }
    }

    public boolean isShowing(){
        return showing;
    }

    private void notifyVisibility(boolean show) {
        if (mediaControllerListener != null) {
            mediaControllerListener.onMediaControllerVisibilityChanged(show);
        }
    }

    private void startAnimation(Context context,
                                int animationResId,
                                AnimationFinishNotifier.AnimationFinishNotifierListener listener) {
        Animation animation = AnimationUtils.loadAnimation(context, animationResId);
        animation.setAnimationListener(new AnimationFinishNotifier(listener));
        animatedView.startAnimation(animation);
    }

    /**
     * Cancelling both the task and its Timer stops the pending hide and ends the Timer's thread;
     * purge removes cancelled tasks from its queue.
     */
    private void cancelHideTimer() {
        if (hideTask != null) {
            hideTask.cancel();
            hideTask = null;
        }
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer.purge();
            hideTimer = null;
        }
    }
}
