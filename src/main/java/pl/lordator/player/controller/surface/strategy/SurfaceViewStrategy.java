/*
 * Renders through a SurfaceView that is added to the layout at construction, and keeps the
 * renderer pointed at the view's current SurfaceHolder. initializePlayerRenderer registers this
 * object as the holder's callback. After that, surfaceCreated, surfaceChanged and refresh push the
 * holder to the renderer, while surfaceDestroyed pushes null and then clears the renderer.
 * releasePlayerRenderer only unregisters the callback; release also releases the renderer and
 * drops the view.
 */
package pl.lordator.player.controller.surface.strategy;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import pl.lordator.player.controller.BasePlayerController;
import pl.lordator.player.controller.surface.renderer.PlayerRenderer;
import pl.lordator.player.util.PlayerUtil;

public class SurfaceViewStrategy extends RenderViewStrategy implements SurfaceHolder.Callback {

    private PlayerRenderer renderer;

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

    public SurfaceViewStrategy(BasePlayerController controller, AspectRatioFrameLayout layout) {
        super(controller, layout);
        createView();
    }

    @Override
    public void initializePlayerRenderer(PlayerRenderer renderer) {
        // Unregisters from the previous holder first, so callbacks from an earlier call stop
        // reaching this object.
        releasePlayerRenderer();

        this.renderer = renderer;

        if (surfaceView != null) {
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
        }

        // Pushes the holder right away because surfaceCreated does not fire for a surface that
        // already exists; the renderer itself skips a surface that is not valid yet.
        if (renderer != null && surfaceHolder != null) {
            renderer.setSurfaceHolder(surfaceHolder);
        }
    }

    @Override
    public void releasePlayerRenderer() {
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
            surfaceHolder = null;
        }
    }

    @Override
    public void show() {
        if (surfaceView != null) {
            surfaceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        if (surfaceView != null) {
            surfaceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeView() {
        FrameLayout container = getContainer();
        if (container != null) {
            container.removeView(surfaceView);
        }

        // Releases the holder's Surface and forgets the holder; the callback registered on that
        // holder is not removed here.
        if (surfaceHolder != null && surfaceHolder.getSurface() != null) {
            surfaceHolder.getSurface().release();
            surfaceHolder = null;
        }
    }

    @Override
    public void createView() {
        FrameLayout container = getContainer();
        if (container != null) {
            // Each call makes a new view and replaces the reference, so the old view has to be
            // removed first, as recreate does.
            surfaceView = new SurfaceView(container.getContext());
            container.addView(surfaceView);
        }
    }

    /**
     * Left empty: this view hands its surface over through holder callbacks and refresh.
     */
    @Override
    public void refreshSurface() {

    }

    @Override
    public void refresh() {
        // Reads the holder from the current view, which after createView may differ from the
        // stored one, and pushes it to the renderer.
        if (surfaceView != null) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            updateSurfaceHolder(surfaceHolder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        updateSurfaceHolder(surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        updateSurfaceHolder(surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The null holder makes the renderer detach its output before clear runs.
        updateSurfaceHolder(null);
        if (renderer != null) {
            renderer.clear();
        }
    }

    private void updateSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        if (renderer != null) {
            renderer.setSurfaceHolder(surfaceHolder);
        }
    }

    @Override
    public void release() {
        // Unregisters the callback first so that no holder event reaches the renderer while it is
        // being released.
        releasePlayerRenderer();

        PlayerUtil.release(renderer);
        renderer = null;

        surfaceView = null;
        surfaceHolder = null;
    }

}
