package pl.lordator.player.controller.config;

/**
 * How the media controls behave for what is playing.
 */
public interface Configuration {

    boolean isMediaLive();

    /**
     * Milliseconds.
     */
    int getMediaControllerHideTimeout();

    boolean isMediaControllerVisible();

    boolean isMediaControllerEnabled();
}
