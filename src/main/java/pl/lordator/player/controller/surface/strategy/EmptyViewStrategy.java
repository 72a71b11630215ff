/*
 * No-op strategy returned when no strategy matches a controller, so routed calls do nothing. Its
 * null layout also makes the inherited setAspectRatio skip the layout.
 */
package pl.lordator.player.controller.surface.strategy;

import pl.lordator.player.controller.surface.renderer.PlayerRenderer;

public class EmptyViewStrategy extends RenderViewStrategy {

    public EmptyViewStrategy() {
        super(null, null);
    }

    @Override
    public void initializePlayerRenderer(PlayerRenderer renderer) {
    }

    @Override
    public void releasePlayerRenderer() {
    }

    @Override
    public void refresh() {

    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void createView() {
    }

    @Override
    public void removeView() {
    }

    @Override
    public void refreshSurface() {

    }

    @Override
    public void release() {

    }

}
