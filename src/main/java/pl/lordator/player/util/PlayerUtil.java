package pl.lordator.player.util;

import android.os.Build;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import pl.lordator.fidget.player.model.video.VideoPack;
import pl.lordator.player.PlayerType;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.controller.PlayerController;
import pl.lordator.player.playlist.item.PlaylistItem;
import pl.lordator.player.track.model.VideoType;

/**
 * Utility repository for player.
 */
public final class PlayerUtil {

    public static boolean isExoPlayerSupported() {
        return isJellyBean();
    }

    public static PlayerType getPlayerType(PlayerConfig playerConfig, VideoPack videoPack) {
        // On API levels ICE_CREAM_SANDWICH_MR1 through JELLY_BEAN_MR1 inclusive, a video with a
        // license URL always uses MediaPlayer, whatever the config says.
        boolean useMediaPlayer = PlayerUtil.isBetween(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1,
                                                      Build.VERSION_CODES.JELLY_BEAN_MR1) && !TextUtils.isEmpty(videoPack.getLicenseUrl());
        if (useMediaPlayer) {
            return PlayerType.MEDIA_PLAYER;
        }
        return getNormalizedPlayerType(playerConfig.getPlayerType());
    }

    /**
     * Only AUTO is resolved, to ExoPlayer from JELLY_BEAN up and MediaPlayer below. Any other
     * value, null included, is returned unchanged.
     */
    public static PlayerType getNormalizedPlayerType(PlayerType type) {
        if (PlayerType.AUTO.equals(type)) {
            return isExoPlayerSupported() ?
                    PlayerType.EXO_PLAYER :
                    PlayerType.MEDIA_PLAYER;
        }
        return type;
    }

    public static boolean isJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Checks if current sdk version is between given sdk version.
     *
     * @param sdkMin minimum SDK version
     * @param sdkMax maximum SDK version
     *
     * @return true if current SDK version is same or greater than specified min and is same or less than specified max.
     */
    public static boolean isBetween(int sdkMin, int sdkMax) {
        // Both bounds are inclusive: isBetween(15, 17) is true on 15, 16 and 17.
        return Build.VERSION.SDK_INT >= sdkMin && Build.VERSION.SDK_INT <= sdkMax;
    }

    /**
     * A null array and null entries are skipped, so fields that may be unset can be passed
     * directly.
     */
    public static void release(Releasable... releasables) {
        if (releasables != null) {
            for (Releasable releasable : releasables) {
                if (releasable != null) {
                    releasable.release();
                }
            }
        }
    }

    public static void uninitialize(Uninitializable... uninitializable) {
        if (uninitializable != null) {
            for (Uninitializable u : uninitializable) {
                if (u != null) {
                    u.uninitialize();
                }
            }
        }
    }

    /**
     * Gives current time of the movie clips of the currently played item in player controller.
     *
     * @return time in seconds of the movie clip in player controller or 0 when controller or playlist item in controller are null or they are not
     * playing movie clip.
     */
    public static int getMainStreamTime(PlayerController controller) {
        if (controller != null) {
            PlaylistItem item = controller.getActualPlaylistItem();
            if (item != null && VideoType.MOVIE.equals(item.getVideoType())) {
                // Milliseconds are truncated to whole seconds, so 12999 ms gives 12.
                return (int) TimeUnit.MILLISECONDS.toSeconds(controller.getCurrentPosition());
            }
        }
        return 0;
    }

}
