/*
 * Base for the per-controller views. It holds the owning controller and the aspect-ratio layout,
 * matches a controller with equals, and applies aspect ratio to the layout. Subclasses add and
 * remove their own child view in that layout and pass its surface to a renderer.
 */
package pl.lordator.player.controller.surface.strategy;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import pl.lordator.player.controller.BasePlayerController;
import pl.lordator.player.controller.surface.renderer.PlayerRenderer;
import pl.lordator.player.util.Releasable;

public abstract class RenderViewStrategy implements Releasable {

    private BasePlayerController controller;
    private AspectRatioFrameLayout layout;

    public RenderViewStrategy(BasePlayerController controller, AspectRatioFrameLayout layout) {
        this.controller = controller;
        this.layout = layout;
    }

    public abstract void initializePlayerRenderer(PlayerRenderer renderer);

    public abstract void releasePlayerRenderer();

    /**
     * Relies on the stored controller being non-null, since equals is called on it.
     */
    public boolean is(BasePlayerController controller) {
        return this.controller.equals(controller);
    }

    public abstract void refresh();

    public abstract void show();

    public abstract void hide();

    public abstract void createView();

    public abstract void removeView();

    public abstract void refreshSurface();

    /**
     * The render view controller passes the same layout to every strategy, so an aspect ratio set
     * for one controller applies to all views in it.
     */
    public void setAspectRatio(float aspectRatio) {
        if (layout != null) {
            layout.setAspectRatio(aspectRatio);
        }
    }

    protected AspectRatioFrameLayout getContainer() {
        return layout;
    }

}
