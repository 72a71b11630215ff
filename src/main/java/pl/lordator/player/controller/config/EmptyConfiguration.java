package pl.lordator.player.controller.config;

/**
 * Controls while nothing plays: the seek bar is hidden and cannot be used.
 */
public class EmptyConfiguration implements Configuration {

    private static final int HIDE_TIMEOUT_MS = 5000;

    @Override
    public boolean isMediaLive() {
        return false;
    }

    @Override
    public int getMediaControllerHideTimeout() {
        return HIDE_TIMEOUT_MS;
    }

    @Override
    public boolean isMediaControllerVisible() {
        return false;
    }

    @Override
    public boolean isMediaControllerEnabled() {
        return false;
    }
}
