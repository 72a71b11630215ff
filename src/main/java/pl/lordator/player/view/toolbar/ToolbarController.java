/*
 * Drives the player toolbar through two views. toolbarView is a container whose visibility depends
 * on a config flag and the fullscreen state; toolbar is shown and hidden with animations. As the
 * toolbar's listener, it passes quality and back clicks on to its own listeners. The expected
 * order is construct, initialize with a PlayerConfig, use, uninitialize to reset, then release to
 * drop the views and context; after release the methods that check toolbar for null do nothing.
 */
package pl.lordator.player.view.toolbar;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import pl.lordator.player.R;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.util.NavigationBarInfo;
import pl.lordator.player.util.Releasable;
import pl.lordator.player.util.Uninitializable;
import pl.lordator.player.view.media.AnimationFinishNotifier;

public class ToolbarController implements Releasable, Uninitializable, Toolbar.OnToolbarListener {

    Toolbar toolbar;
    private Context context;
    private View toolbarView;
    private OnCloseListener closeListener;
    private OnQualityListener qualityListener;
    private boolean fullscreen;
    private boolean configToolbarVisible;
    /**
     * Records the last show or hide request, not the view's real visibility; an animated hide sets
     * it false while the view is still animating out.
     */
    private boolean toolbarShown;

    public ToolbarController(Context context, View toolbarView, Toolbar toolbar) {
        this.context = context;
        this.toolbarView = toolbarView;
        this.toolbar = toolbar;
        this.toolbar.setOnToolbarListener(this);

        // configToolbarVisible is still false here, so the container starts GONE until initialize
        // supplies the config.
        updateVisibility();
    }

    public void initialize(PlayerConfig config) {
        configToolbarVisible = config.isToolbarVisible();
        updateVisibility();
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        updateVisibility();
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setOnQualityListener(OnQualityListener qualityListener) {
        this.qualityListener = qualityListener;
    }

    private void updateVisibility() {
        // The container shows only when the config allows it and the player is fullscreen; e.g.
        // config true with fullscreen false gives GONE.
        if (toolbarView != null && configToolbarVisible) {
            toolbarView.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        } else {
            toolbarView.setVisibility(View.GONE);
        }
    }

    public void showToolbarIfNeed() {
        // Unlike updateVisibility this ignores fullscreen, showing the container whenever the
        // config allows it.
        if (configToolbarVisible && toolbarView != null) {
            toolbarView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isToolbarVisible() {
        return toolbarShown;
    }

    public void addNavigationBarMargin() {
        NavigationBarInfo navigationBarInfo = new NavigationBarInfo(context);

        // Padding is added only when NavigationBarInfo reports a smartphone; otherwise the current
        // padding is left as it is.
        if (navigationBarInfo.isSmartphone()) {
            applyRightPadding(navigationBarInfo.getNavigationBarSize());
        }
    }

    public void removeNavigationBarMargin() {
        applyRightPadding(0);
    }

    private void applyRightPadding(int navigationBarSize) {
        if (toolbar != null) {
            // Also sets left, top and bottom padding to 0, replacing any padding the layout gave
            // the toolbar.
            toolbar.setPadding(0, 0, navigationBarSize, 0);
        }
    }

    public void setTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void show() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            startAnimation(R.anim.toolbar_show, null);
        }
        toolbarShown = true;
    }

    public void setBackButtonVisibility(boolean visible) {
        if (toolbar != null) {
            toolbar.setBackButtonVisibility(visible);
        }
    }

    public void setQualityButtonVisibility(boolean visible) {
        if (toolbar != null) {
            toolbar.setQualityButtonVisibility(visible);
        }
    }

    public void hide() {
        hide(true);
    }

    public void hide(boolean animated) {
        if (toolbar != null) {
            if (animated) {
                // Only a visible toolbar is animated out; otherwise nothing changes except the
                // flag below.
                if (toolbar != null && toolbar.getVisibility() == View.VISIBLE) {
                    startAnimation(R.anim.toolbar_hide, () -> {
                        // The animation can end after release, so toolbar is checked again before
                        // hiding it.
                        if (toolbar != null) {
                            toolbar.setVisibility(View.GONE);
                        }
                    });
                }
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }
        toolbarShown = false;
    }

    @Override
    public void castClickedAction() {

    }

    @Override
    public void subtitlesAudioClickedAction() {

    }

    @Override
    public void qualityClickedAction() {
        if (qualityListener != null) {
            qualityListener.onQualityClicked();
        }
    }

    @Override
    public void backClickedAction() {
        if (closeListener != null) {
            closeListener.onCloseClicked();
        }
    }

    private void startAnimation(int animation, final AnimationFinishNotifier.AnimationFinishNotifierListener listener) {
        if (toolbar != null) {
            // The animation is loaded fresh on each call and its end reported through
            // AnimationFinishNotifier; show passes no listener.
            Animation anim = AnimationUtils.loadAnimation(context, animation);
            anim.setAnimationListener(new AnimationFinishNotifier(listener));
            toolbar.startAnimation(anim);
        }
    }

    @Override
    public void uninitialize() {
        setBackButtonVisibility(false);
        setQualityButtonVisibility(false);
        setTitle("");
        // Not animated, so the toolbar is GONE at once.
        hide(false);

        // Hidden regardless of config or fullscreen; the config flag keeps its value until the
        // next initialize.
        toolbarView.setVisibility(View.GONE);
    }

    @Override
    public void release() {
        context = null;
        toolbarView = null;
        toolbar = null;
    }

    public interface OnCloseListener {
        void onCloseClicked();
    }

    public interface OnQualityListener {
        void onQualityClicked();
    }
}
