/*
 * Builds the player's control bar from the media_controller layout and coordinates three helpers:
 * SeekBarController for seeking and cue points, AudioController for mute, and
 * MediaControllerAnimator for showing and timed hiding. Timer ticks arrive through
 * onMediaTimerUpdated and refresh the position labels and the seek bar. User seeks and audio
 * toggles come back through the listener callbacks, which keep the bar visible and reschedule its
 * hiding. updateMediaController binds a player, playlist item and listener and applies the
 * player's configuration. uninitialize unbinds them and resets to an empty configuration but keeps
 * the views, while release tears everything down and the released flag then turns most calls into
 * no-ops.
 */
package pl.lordator.player.view.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import pl.lordator.fidget.player.events.model.kropka.KropkaEvent;
import pl.lordator.player.PlayerListener;
import pl.lordator.player.R;
import pl.lordator.player.VideoInfo;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.controller.PlayerController;
import pl.lordator.player.controller.config.Configuration;
import pl.lordator.player.controller.config.EmptyConfiguration;
import pl.lordator.player.playlist.CuePoints;
import pl.lordator.player.playlist.item.PlaylistItem;
import pl.lordator.player.timer.OnMediaTimerListener;
import pl.lordator.player.timer.TimerEvent;
import pl.lordator.player.track.Event;
import pl.lordator.player.util.NavigationBarInfo;
import pl.lordator.player.util.PlayerUtil;
import pl.lordator.player.util.Releasable;
import pl.lordator.player.util.Uninitializable;
import pl.lordator.player.view.media.audio.AudioController;

public class MediaController implements OnMediaTimerListener, Releasable, Uninitializable,
        SeekBarController.OnSeekBarListener, AudioController.OnAudioListener {
    public interface OnMediaControllerListener {
        void onFullscreenClicked();

        void onMediaControllerVisibilityChanged(boolean visible);
    }

    /**
     * Milliseconds the bar stays up before hiding itself after being shown; each applied
     * configuration replaces it.
     */
    private int hideTimeout = 5000;
    private Context context;
    private View rootView;
    private PlayerController playerController;
    private PlaylistItem playlistItem;
    private PlayerListener playerListener;
    private ImageButton fullscreenButton;
    private TextView positionStartView;
    private TextView positionEndView;
    private View seekBarRootView;
    private View seekBarAnimationView;
    private OnMediaControllerListener mediaControllerListener;
    private SeekBarController seekBarController;
    private NavigationBarInfo navigationBarInfo;
    private MediaControllerAnimator animator;
    private AudioController audioController;
    private boolean released;
    /**
     * True only when entering fullscreen lifted the mute, so leaving fullscreen re-mutes only in
     * that case and leaves a user's own unmute alone.
     */
    private boolean unmutedByFullscreen;
    /**
     * Copied from the configuration. In live mode the end label holds the live text, and timer
     * ticks no longer change that label or the seek bar.
     */
    private boolean live;

    public MediaController(Context context, ViewGroup parent) {
        // Keeps the application context rather than the caller's, so holding it does not tie the
        // controller to an activity's lifetime.
        this.context = context.getApplicationContext();
        LayoutInflater layoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a parent attaches the layout to it and returns the parent, so the lookups
        // below search the parent's whole tree.
        this.rootView = layoutInflater.inflate(R.layout.media_controller, parent);
        this.fullscreenButton = (ImageButton) rootView.findViewById(R.id.fullscreen_button);
        this.positionStartView = (TextView) rootView.findViewById(R.id.position_start_text_view);
        this.positionEndView = (TextView) rootView.findViewById(R.id.position_end_text_view);
        this.seekBarRootView = rootView.findViewById(R.id.seek_bar_root);
        this.seekBarAnimationView = rootView.findViewById(R.id.seek_bar_animation_view);
        this.seekBarController = new SeekBarController(rootView, this);
        this.navigationBarInfo = new NavigationBarInfo(this.context);
        this.animator = new MediaControllerAnimator(rootView);
        this.audioController = new AudioController(rootView, this);
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaControllerListener != null) {
                    mediaControllerListener.onFullscreenClicked();
                }
            }
        });
        // The empty configuration sets the default timeout, live flag and seek bar state, and
        // shows the bar before any player is bound.
        applyConfiguration(new EmptyConfiguration());
    }

    public void initialize(PlayerConfig playerConfig) {
        audioController.initialize(playerConfig);
    }

    public void setOnMediaControllerListener(OnMediaControllerListener listener) {
        // The listener is also handed to the animator, because visibility changes are reported
        // from there.
        this.mediaControllerListener = listener;
        if (animator != null) {
            animator.setOnMediaControllerListener(listener);
        }
    }

    public void updateMediaController(PlayerController playerController,
                                      PlaylistItem playlistItem,
                                      PlayerListener playerListener) {
        this.playerController = playerController;
        this.playlistItem = playlistItem;
        this.playerListener = playerListener;
        // playerController must not be null here. Its configuration resets the timeout, live mode
        // and seek bar state, and shows the bar again.
        applyConfiguration(playerController.getConfiguration());
        if (seekBarController != null) {
            seekBarController.setPlayerController(playerController);
            setCuePoints(playlistItem.getCuePoints());
        }
    }

    /**
     * Unbinds only the player and clears the seek bar's markers and played progress; the playlist
     * item and listener stay until uninitialize.
     */
    public void clearMediaController() {
        this.playerController = null;
        if (seekBarController != null) {
            this.seekBarController.clearView();
        }
    }

    public void setCuePoints(CuePoints cuePoints) {
        // A null CuePoints becomes an empty list, which SeekBarController ignores.
        setCuePoints(cuePoints == null ? Collections.<Long>emptyList() : cuePoints.getCuePoints());
    }

    public void setCuePoints(List<Long> cuePoints) {
        if (seekBarController != null) {
            seekBarController.setCuePoints(cuePoints);
        }
    }

    public void showFullscreenButton() {
        if (fullscreenButton != null) {
            fullscreenButton.setVisibility(View.VISIBLE);
        }
    }

    public void setFullscreen(boolean isFullscreen) {
        if (fullscreenButton != null) {
            fullscreenButton.setImageLevel(isFullscreen ? 1 : 0);
        }
        if (!released && playerController != null) {
            playerController.refreshSurface();
        }
        // Example: the user is muted and enters fullscreen, so audio is unmuted and the flag is
        // set; on a later call that does not find fullscreen-and-muted, the flag is cleared and
        // audio is muted again. An unmuted user is left untouched on both transitions.
        if (audioController != null && audioController.canUnmuteOnFullscreen()) {
            if (isFullscreen && isMuted()) {
                this.unmutedByFullscreen = true;
                setMute(false);
            } else if (this.unmutedByFullscreen) {
                this.unmutedByFullscreen = false;
                setMute(true);
            }
        }
    }

    public void setMute(final boolean mute) {
        if (audioController != null) {
            audioController.setMute(mute);
        }
    }

    public boolean isMuted() {
        return audioController != null && audioController.isMuted();
    }

    private void applyConfiguration(Configuration configuration) {
        // After release the views are null, so configurations are ignored.
        if (released) {
            return;
        }
        this.live = configuration.isMediaLive();
        hideTimeout = configuration.getMediaControllerHideTimeout();
        seekBarRootView.setVisibility(configuration.isMediaControllerVisible() ? View.VISIBLE : View.GONE);
        seekBarController.setEnabled(configuration.isMediaControllerEnabled());
        // The end label shows the live text only in live mode. Otherwise it is blanked until a
        // timer tick fills in the duration.
        positionEndView.setText(live ? context.getText(R.string.player_live) : "");
        // Showing also restarts the hide timer with the new timeout.
        show();
    }

    public void addNavigationBarMargin() {
        applyNavigationBarMargin(navigationBarInfo.getNavigationBarSize());
    }

    public void removeNavigationBarMargin() {
        applyNavigationBarMargin(0);
    }

    /**
     * On devices that NavigationBarInfo reports as smartphones, the size becomes right padding on
     * the animated view; on others it becomes a bottom margin. Passing 0 removes either one.
     */
    private void applyNavigationBarMargin(int navigationBarSize) {
        if (navigationBarInfo.isSmartphone()) {
            setRightPadding(navigationBarSize);
        } else {
            setBottomMargin(navigationBarSize);
        }
    }

    private void setBottomMargin(int bottom) {
        if (seekBarAnimationView != null) {
            // The cast requires the animated view's parent to be a LinearLayout.
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) seekBarAnimationView.getLayoutParams();
            linearLayoutParams.setMargins(0, 0, 0, bottom);
        }
    }

    private void setRightPadding(int padding) {
        if (seekBarAnimationView != null) {
            seekBarAnimationView.setPadding(0, 0, padding, 0);
        }
    }

    @Override
    public void onMediaTimerUpdated(TimerEvent event) {
        boolean playing = event.isPlaying();
        int positionInSec = event.getPositionInSec();
        int durationInSec = event.getDurationInSec();
        // Labels update only while playing, so a paused player keeps its last shown times. In live
        // mode the end label keeps the live text and the seek bar is not refreshed.
        if (playing && positionStartView != null) {
            positionStartView.setText(TimeFormatter.secondsToTime(positionInSec));
        }
        if (playing && positionEndView != null && !this.live) {
            positionEndView.setText(TimeFormatter.secondsToTime(durationInSec));
        }
        if (seekBarController != null && !this.live) {
            seekBarController.refresh(positionInSec, durationInSec);
        }
    }

    public void pause() {
        pause(true);
    }

    /**
     * withListener is passed to the player controller. The bar is shown without animation and,
     * unlike resume, no hide is scheduled, so a paused bar stays up.
     */
    public void pause(boolean withListener) {
        if (!released && this.playerController != null) {
            playerController.pause(withListener);
            animator.show(false);
        }
    }

    public void resume() {
        resume(true);
    }

    /**
     * Resuming shows the bar without animation and schedules it to hide after hideTimeout.
     */
    public void resume(boolean withListener) {
        if (!released && this.playerController != null) {
            playerController.resume(withListener);
            animator.show(false);
            animator.hide(hideTimeout);
        }
    }

    /**
     * Shows with animation and always schedules hiding, whether or not playback is running.
     */
    public void show() {
        if (!released) {
            animator.show();
            animator.hide(hideTimeout);
        }
    }

    public void hide(boolean animate) {
        if (!released) {
            animator.hide(animate);
        }
    }

    /**
     * When showing, hides at once with animation. Otherwise it shows the bar and schedules a hide
     * only while the bound player is playing.
     */
    public void toggleView() {
        if (!released) {
            if (animator.isShowing()) {
                animator.hide();
            } else {
                animator.show();
                scheduleAutoHide();
            }
        }
    }

    @Override
    public void onUserStartTracking() {
        // Showing cancels any pending hide, so the bar cannot vanish in the middle of a drag. The
        // seek event is sent even after release.
        if (!released) {
            animator.show(false);
        }
        Event.send(new KropkaEvent(KropkaEvent.Type.SEEK_STARTED));
    }

    @Override
    public void onUserStopTracking() {
        // After a drag the hide is rescheduled, and a skip is reported only when both a listener
        // and a playlist item are bound.
        if (!released) {
            animator.show(false);
            scheduleAutoHide();
            if (playerListener != null && playlistItem != null) {
                playerListener.onVideoSkipped(
                        new VideoInfo(playlistItem));
            }
        }
        Event.send(new KropkaEvent(KropkaEvent.Type.SEEK_STOPPED));
    }

    @Override
    public void onAudioToggled(boolean mute) {
        // Touching the audio control keeps the bar up like a seek does; the player listener is
        // told about the toggle even after release.
        if (!released) {
            animator.show(false);
            scheduleAutoHide();
        }
        if (playerListener != null) {
            playerListener.onAudioToggled(mute);
        }
    }

    private void scheduleAutoHide() {
        // Hides are scheduled only while a bound player is playing, so a paused or unbound
        // controller keeps the bar visible.
        if (!released && (playerController != null) && playerController.isPlaying()) {
            animator.hide(hideTimeout);
        }
    }

    @Override
    public void uninitialize() {
        // Resets to defaults but keeps the views and animator, so a later updateMediaController
        // can bind a new player.
        applyConfiguration(new EmptyConfiguration());
        positionStartView.setText("");
        positionEndView.setText("");
        PlayerUtil.uninitialize(audioController);
        playerController = null;
        playerListener = null;
        playlistItem = null;
    }

    @Override
    public void release() {
        // The flag is set first, so every guarded method sees it and skips the views that are
        // nulled below.
        released = true;
        PlayerUtil.release(seekBarController, animator, audioController);
        context = null;
        rootView = null;
        positionStartView = null;
        positionEndView = null;
        seekBarRootView = null;
        seekBarAnimationView = null;
        mediaControllerListener = null;
        seekBarController = null;
        animator = null;
        audioController = null;
    }
}
