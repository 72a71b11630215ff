/*
 * Connects the PlayerSeekBar in the layout to the player. Timer refreshes set the maximum, the
 * buffered secondary progress and the position, all in seconds, while a user drag shows a time
 * label and ends in a seek in milliseconds. The tracking flag stops timer refreshes from moving
 * the thumb during a drag. The start and end of each drag are reported to OnSeekBarListener, which
 * MediaController implements.
 */
package pl.lordator.player.view.media;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import pl.lordator.player.R;
import pl.lordator.player.controller.PlayerController;
import pl.lordator.player.util.Releasable;

public class SeekBarController implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener, Releasable {
    public interface OnSeekBarListener {
        void onUserStartTracking();

        void onUserStopTracking();
    }

    private boolean enabled = true;
    private OnSeekBarListener listener;
    private PlayerSeekBar seekBar;
    private TextView positionView;
    private PlayerController playerController;
    private boolean tracking;

    public SeekBarController(View rootView, OnSeekBarListener listener) {
        super();
        this.listener = listener;
        this.seekBar = (PlayerSeekBar) rootView.findViewById(R.id.seek_bar);
        this.positionView = (TextView) rootView.findViewById(R.id.seek_position_view);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setOnTouchListener(this);
    }

    @Override
    public void release() {
        seekBar = null;
        positionView = null;
        listener = null;
    }

    public void setPlayerController(PlayerController playerController) {
        this.playerController = playerController;
    }

    public void setCuePoints(List<Long> cuePoints) {
        // Null or empty lists are ignored, so any markers already on the bar stay.
        if (seekBar != null && cuePoints != null && !cuePoints.isEmpty()) {
            seekBar.setCuePoints(cuePoints);
        }
    }

    public void clearView() {
        this.playerController = null;
        if (seekBar != null) {
            this.seekBar.clearView();
        }
    }

    /**
     * Disabling hides the time label, and onTouch then consumes touches so the bar cannot be
     * dragged.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled && positionView != null) {
            positionView.setVisibility(View.GONE);
        }
    }

    public void refresh(int position, int duration) {
        if (seekBar != null) {
            seekBar.setMax(duration);
            // The buffered share of the duration: 600 s with 25% buffered gives 150. Without a
            // bound player it is 0.
            seekBar.setSecondaryProgress(playerController != null
                    ? Math.round(duration / 100f * playerController.getBufferPercentage()) : 0);
            if (!tracking) {
                seekBar.setProgress(position);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
        positionView.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onUserStartTracking();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        positionView.setVisibility(View.GONE);
        if (playerController != null) {
            // Progress is in seconds and seekTo takes milliseconds, so 75 becomes 75000.
            playerController.seekTo(seekBar.getProgress() * 1000);
        }
        if (listener != null) {
            listener.onUserStopTracking();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Also fires for timer-driven progress, so the label text follows the thumb even while
        // hidden.
        String time = TimeFormatter.secondsToTime(progress);
        positionView.setText(time);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch before the SeekBar sees it, which blocks drags while
        // disabled.
        return !enabled;
    }
}
