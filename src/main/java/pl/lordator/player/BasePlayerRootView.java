/*
 * Contract for a root view that reports whether it is fullscreen and switches a given player view
 * into or out of fullscreen.
 */
package pl.lordator.player;

public interface BasePlayerRootView {

    boolean isFullscreen();
    void setFullscreen(BasePlayerView playerView, boolean fullscreen);
}
