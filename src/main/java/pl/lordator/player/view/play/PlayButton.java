/*
 * Combines a play/pause toggle and a progress spinner inflated from a layout, and reports taps on
 * the toggle to an OnPlayButtonListener as either play or pause. The player pushes state in
 * through onVideoStarted, onPlayerChanged and the setupButtonState methods. These record playState
 * and forward it to the toggle's drawing. The progressShown flag ties the two children together:
 * while the spinner is visible, showButton leaves the toggle hidden.
 */
package pl.lordator.player.view.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import pl.lordator.player.R;
import pl.lordator.player.util.Releasable;

public class PlayButton extends RelativeLayout implements Releasable {

    private ProgressBar progressBar;
    private PlayPauseView playPauseView;
    private OnPlayButtonListener playListener;
    /**
     * 0 means paused, so a tap asks to play; 1 means playing, so a tap asks to pause. It is only
     * written by the two setupButtonState methods.
     */
    private int playState;
    /**
     * Mirrors the spinner's visibility so showButton can refuse to reveal the toggle on top of it.
     */
    private boolean progressShown;

    public PlayButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.play_button, this);
        playPauseView = findViewById(R.id.play_image_button);
        progressBar = findViewById(R.id.progress_bar);

        playPauseView.setOnClickListener(new ButtonInvisibilityClickListener());
        // Starts in the paused state, so the first tap reports onPlayClicked.
        setupButtonState(true);
    }

    public void setOnPlayButtonListener(OnPlayButtonListener listener) {
        playListener = listener;
    }

    public void setupButtonState(boolean isPaused) {
        if (playPauseView != null) {
            playState = isPaused ? 0 : 1;
            playPauseView.setupViewState(isPaused);
        }
    }

    public void setupButtonStateWithAnimation(boolean isPaused) {
        if (playPauseView != null) {
            playState = isPaused ? 0 : 1;
            playPauseView.setupViewStateWithAnimation(isPaused);
        }
    }

    public void showProgress() {
        progressShown = true;
        progressBar.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        progressShown = false;
        progressBar.setVisibility(INVISIBLE);
    }

    public void showButton() {
        // Fades the toggle in only when no spinner is shown; otherwise the call does nothing.
        if (!progressShown) playPauseView.show();
    }

    public void hideButton() {
        hideButton(true);
    }

    public void hideButton(boolean withAnimation) {
        playPauseView.hide(withAnimation);
    }

    public void onVideoStarted() {
        hideProgress();
        setupButtonState(false);
    }

    /**
     * paused=true leaves the toggle showing its paused state with the spinner hidden. paused=false
     * shows the spinner and fades the toggle out, as if playback were still loading.
     */
    public void onPlayerChanged(boolean paused) {
        setupButtonState(paused);

        if (paused) {
            hideProgress();
            showButton();
        } else {
            showProgress();
            hideButton();
        }
    }

    @Override
    public void release() {
        // Only the references are dropped; the child views stay attached to the layout.
        playListener = null;
        playPauseView = null;
        progressBar = null;
    }

    public interface OnPlayButtonListener {
        void onPlayClicked();

        void onPauseClicked();
    }

    private class ButtonInvisibilityClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            if (playListener != null) {
                // Reads the last state set from outside, not the drawn shape, so a tap
                // mid-animation still reports from playState.
                if (playState == 0) {
                    playListener.onPlayClicked();
                } else {
                    playListener.onPauseClicked();
                }
            }
        }
    }
}
