/*
 * Keeps one render-view strategy per player controller inside a shared aspect-ratio layout, and
 * routes each call to the strategy whose is() matches the controller. initializeRenderStrategy
 * creates a texture-backed or surface-backed strategy the first time it sees a controller,
 * choosing by the given configuration. On later calls for that controller it only hands the
 * existing strategy a new renderer. Lookups that find no match return a fresh EmptyViewStrategy,
 * so calls for an unknown controller do nothing. show makes only the given controller's view
 * visible and hides every other one.
 */
package pl.lordator.player.controller.surface;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import java.util.ArrayList;
import java.util.List;

import pl.lordator.player.controller.BasePlayerController;
import pl.lordator.player.controller.surface.configuration.SurfaceConfiguration;
import pl.lordator.player.controller.surface.renderer.PlayerRenderer;
import pl.lordator.player.controller.surface.strategy.EmptyViewStrategy;
import pl.lordator.player.controller.surface.strategy.RenderViewStrategy;
import pl.lordator.player.controller.surface.strategy.SurfaceViewStrategy;
import pl.lordator.player.controller.surface.strategy.TextureViewStrategy;
import pl.lordator.player.util.Releasable;

public class RenderViewController implements Releasable {

    /**
     * At most one strategy per controller, kept in insertion order; show and recreate walk the
     * whole list.
     */
    private List<RenderViewStrategy> strategies;
    private AspectRatioFrameLayout aspectRatioLayout;
    /**
     * Set only when a new strategy is created and stays null until then; recreate reads it to
     * decide how much to tear down.
     */
    private SurfaceConfiguration configuration;

    public RenderViewController(AspectRatioFrameLayout aspectRatioLayout) {
        this.aspectRatioLayout = aspectRatioLayout;
        this.strategies = new ArrayList<>();
    }

    public void initializeRenderStrategy(BasePlayerController controller, PlayerRenderer renderer, SurfaceConfiguration configuration) {
        boolean found = false;
        for (RenderViewStrategy strategy : strategies) {
            if (strategy.is(controller)) {
                found = true;
                break;
            }
        }

        // For a known controller the existing view is reused and only the renderer is swapped; the
        // configuration passed in this case is ignored.
        if (found) {
            findStrategy(controller).initializePlayerRenderer(renderer);
            return;
        }

        this.configuration = configuration;

        RenderViewStrategy strategy;
        if (configuration.isTextureStrategySupported()) {
            strategy = new TextureViewStrategy(controller, aspectRatioLayout);
        } else {
            strategy = new SurfaceViewStrategy(controller, aspectRatioLayout);
        }

        strategy.initializePlayerRenderer(renderer);
        strategies.add(strategy);
    }
    
    public void releaseRenderStrategy(BasePlayerController controller) {
        findStrategy(controller).releasePlayerRenderer();
    }

    public void setAspectRatio(BasePlayerController controller, float aspectRatio) {
        findStrategy(controller).setAspectRatio(aspectRatio);
    }

    public void refresh(BasePlayerController controller) {
        findStrategy(controller).refresh();
    }

    public void recreate(BasePlayerController controller) {
        RenderViewStrategy strategy = findStrategy(controller);
        // With recreation supported, every strategy's view is removed and the layout emptied, but
        // only this controller's view is created again, so other controllers keep no view in the
        // layout. Otherwise, including when no configuration is set yet, only this controller's
        // view is swapped.
        if (configuration != null && configuration.isRecreateViewSupported()) {
            for (RenderViewStrategy viewStrategy : strategies) {
                viewStrategy.removeView();
            }
            aspectRatioLayout.removeAllViews();
        } else {
            strategy.removeView();
        }
        strategy.createView();
    }

    public void show(BasePlayerController controller) {
        for (RenderViewStrategy strategy : strategies) {
            if (strategy.is(controller)) {
                strategy.show();
            } else {
                strategy.hide();
            }
        }
    }

    public void refreshSurface(BasePlayerController controller) {
        findStrategy(controller).refreshSurface();
    }

    /**
     * Linear search by is(); on a miss it returns a new no-op strategy that is not stored, so
     * callers never get null.
     */
    private RenderViewStrategy findStrategy(BasePlayerController controller) {
        for (RenderViewStrategy strategy : strategies) {
            if (strategy.is(controller)) {
                return strategy;
            }
        }
        return new EmptyViewStrategy();
    }

    @Override
    public void release() {
        // Clearing the list after releasing makes later lookups fall back to the no-op strategy.
        if (strategies != null) {
            for (RenderViewStrategy strategy : strategies) {
                strategy.release();
            }
            strategies.clear();
        }

        if (aspectRatioLayout != null) {
            aspectRatioLayout.removeAllViews();
        }
    }

}
