/*
 * Carries playback position and play state through Android view state saving. saveState wraps the
 * view's own state with values read from the player view, and restoreState unwraps them, writing
 * them into the shared config as seek and autoplay. Those values only take effect when a session
 * later starts from that config.
 */
package pl.lordator.player;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import pl.lordator.player.config.PlayerConfig;

/**
 * Saves where the movie was and whether it played, so a restored session continues from there.
 * The config itself is not parcelled.
 */
public class PlayerState {

    private final BasePlayerView playerView;
    private final PlayerConfig playerConfig;

    public PlayerState(BasePlayerView playerView, PlayerConfig playerConfig) {
        this.playerView = playerView;
        this.playerConfig = playerConfig;
    }

    public Parcelable saveState(Parcelable superState) {
        SavedState state = new SavedState(superState);
        // Read at save time; restoreState later hands it to the config as the seek target.
        state.positionSec = playerView.getMainStreamTime();
        state.playing = playerView.isPlaying();
        return state;
    }

    /**
     * Returns the state View itself saved.
     */
    public Parcelable restoreState(Parcelable state) {
        // State saved by something else, including null, passes through unchanged so the View's
        // own restore still gets it.
        if (!(state instanceof SavedState)) {
            return state;
        }
        SavedState savedState = (SavedState) state;
        // A position of 0 or less leaves the config's seek as it is, so a save at the very start
        // does not override a seek the host set.
        if (savedState.positionSec > 0) {
            playerConfig.setSeek(savedState.positionSec);
        }
        // Autoplay is always overwritten, so a state saved while paused comes back paused.
        playerConfig.setAutoplay(savedState.playing);
        return savedState.getSuperState();
    }

    static class SavedState extends View.BaseSavedState {

        int positionSec;
        boolean playing;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Fields are read in the order writeToParcel writes them: super state, position, then
            // playing as 1 or 0.
            positionSec = in.readInt();
            playing = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(positionSec);
            out.writeInt(playing ? 1 : 0);
        }

        /**
         * Parcelable types need this static CREATOR so the system can rebuild SavedState from a
         * parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
