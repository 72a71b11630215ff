/*
 * Switches the window between fullscreen flag sets and visible system UI, and sends the view's
 * system UI visibility changes to an optional listener. Each change goes through applyVisibility,
 * which cancels any pending change and schedules the new one so that changes land at least one
 * second apart. While blocked, showUiElements and hideUiElements do nothing, and only
 * unblockUiElements applies a change. release cancels the pending change and drops the view and
 * listener.
 */
package pl.lordator.player.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.View;

/**
 * This class allows to manage visibility of UI elements of android application.
 */
@TargetApi( Build.VERSION_CODES.JELLY_BEAN )
public class UiElementsController implements Releasable {

    /**
     * Set when a change is scheduled, not when it is applied; computeDelay measures from this.
     */
    private long               lastChangeTime;
    /**
     * Set by blockUiElements and cleared only by unblockUiElements.
     */
    private boolean            blocked;
    private UiTimerExecutor    timerExecutor;
    private View               view;
    private OnUiVisibilityChangeListener visibilityListener;

    public UiElementsController(View view) {
        this.view = view;

        // The listener is read when each change arrives, so it can be set or cleared after
        // construction.
        view.setOnSystemUiVisibilityChangeListener(visibility -> {
            if (visibilityListener != null) {
                visibilityListener.onUiVisibilityChanged(visibility);
            }
        });
    }

    @Override
    public void release() {
        cancelPendingUpdate();
        view = null;
        visibilityListener = null;
    }

    public void setOnVisibilityChangeListener(OnUiVisibilityChangeListener listener) {
        this.visibilityListener = listener;
    }

    public void blockUiElements() {
        blocked = true;
        applyVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public void unblockUiElements() {
        blocked = false;
        applyVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public void showUiElements() {
        if (!blocked) {
            applyVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public void hideUiElements() {
        if (!blocked) {
            applyVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Cancelling first means only the latest requested visibility is applied.
     */
    private void applyVisibility(final int visibility) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            cancelPendingUpdate();
            // A delay of zero runs the change at once on the calling thread; otherwise it is
            // posted to the UI thread once the delay has passed.
            timerExecutor = new UiTimerExecutor(computeDelay());
            timerExecutor.execute(() -> {
                // Guards against a task that fires after release has cleared the view.
                if (view != null) {
                    view.setSystemUiVisibility(visibility);
                }
            });
            lastChangeTime = System.currentTimeMillis();
        }
    }

    /**
     * Method cancels last UI visibility update and resets its reference.
     */
    private void cancelPendingUpdate() {
        if (timerExecutor != null) {
            timerExecutor.stop();
            timerExecutor = null;
        }
    }

    /**
     * Keeps at least one second between consecutive UI visibility changes.
     */
    private long computeDelay() {
        // For example, with the last change 300 ms ago the delay is 700 ms; at 1500 ms it is 0.
        long difference = System.currentTimeMillis() - lastChangeTime;
        return difference < DateUtils.SECOND_IN_MILLIS ?
                DateUtils.SECOND_IN_MILLIS - difference :
                0;
    }

    public interface OnUiVisibilityChangeListener {

        void onUiVisibilityChanged(int visibility);
    }
}
