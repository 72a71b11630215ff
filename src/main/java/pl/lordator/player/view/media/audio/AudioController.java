/*
 * Holds the mute state for the controls. setMute updates the field, the config when one is set,
 * and the button label, and it posts a mute or unmute event on every call, even when the state
 * does not change. initialize adopts the config's stored state, and a click flips the state and
 * then tells the listener.
 */
package pl.lordator.player.view.media.audio;

import android.view.View;
import android.widget.TextView;

import pl.lordator.player.R;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.track.Event;
import pl.lordator.player.track.event.PlayerEvent;
import pl.lordator.player.util.Releasable;
import pl.lordator.player.util.Uninitializable;

/**
 * The mute button of the media controls. The state is kept in the session's config and posted on
 * the event bus, where the player controllers pick it up.
 */
public class AudioController implements Releasable, Uninitializable {

    public interface OnAudioListener {
        void onAudioToggled(boolean mute);
    }

    private TextView muteButton;
    private OnAudioListener listener;
    private PlayerConfig playerConfig;
    private boolean muted;

    public AudioController(View rootView, OnAudioListener listener) {
        this.listener = listener;
        this.muteButton = rootView.findViewById(R.id.mute_button);
        muteButton.setOnClickListener(v -> {
            // The listener is called after setMute, so it receives the new state, e.g. false right
            // after unmuting.
            setMute(!muted);
            if (this.listener != null) {
                this.listener.onAudioToggled(muted);
            }
        });
    }

    public void initialize(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
        setMute(playerConfig.isMute());
    }

    public void setMute(boolean mute) {
        muted = mute;
        if (playerConfig != null) {
            playerConfig.setMute(mute);
        }
        if (muteButton != null) {
            muteButton.setText(mute ? R.string.player_unmute : R.string.player_mute);
        }
        Event.send(new PlayerEvent(mute ? PlayerEvent.Type.MUTE : PlayerEvent.Type.UNMUTE));
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean canUnmuteOnFullscreen() {
        return playerConfig != null && playerConfig.isUnmuteOnFullscreen();
    }

    @Override
    public void uninitialize() {
        // The muted flag and the button stay. With no config, setMute changes only the label and
        // the bus, and canUnmuteOnFullscreen returns false.
        playerConfig = null;
    }

    @Override
    public void release() {
        if (muteButton != null) {
            muteButton.setOnClickListener(null);
        }
        muteButton = null;
        listener = null;
        playerConfig = null;
    }
}
