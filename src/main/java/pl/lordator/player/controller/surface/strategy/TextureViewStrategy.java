/*
 * Renders through a TextureView that is added to the layout at construction. Its SurfaceTexture is
 * wrapped in a Surface and passed to the renderer. The texture comes from the view if it is
 * already available, or otherwise from onSurfaceTextureAvailable. If the view destroys a texture
 * this object still holds, the texture is kept and marked pending, and refreshSurface later
 * reattaches it to the current view. This lets playback go on with the same texture after the view
 * is recreated.
 */
package pl.lordator.player.controller.surface.strategy;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import pl.lordator.player.controller.BasePlayerController;
import pl.lordator.player.controller.surface.renderer.PlayerRenderer;
import pl.lordator.player.util.PlayerUtil;

@TargetApi(16)
public class TextureViewStrategy extends RenderViewStrategy implements TextureView.SurfaceTextureListener {

    private PlayerRenderer renderer;

    private TextureView textureView;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    /**
     * Set when the view drops a texture this object still holds; cleared once that texture is
     * reattached or a new Surface is made.
     */
    private boolean refreshPending;

    public TextureViewStrategy(BasePlayerController controller, AspectRatioFrameLayout layout) {
        super(controller, layout);
        createView();
    }

    @Override
    public void initializePlayerRenderer(PlayerRenderer renderer) {
        // Requires createView to have built the view, since textureView is used here without a
        // null check.
        this.renderer = renderer;

        textureView.setSurfaceTextureListener(this);
        // An available texture is wrapped at once. Otherwise a texture kept from a destroyed view
        // is reattached. With neither, the listener waits for onSurfaceTextureAvailable.
        if (textureView.isAvailable()) {
            updateSurfaceTexture(textureView.getSurfaceTexture());
        } else if (surfaceTexture != null) {
            refreshSurface();
        }
    }

    private void updateSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;

        // Without a renderer only the texture is stored. Releasing the old Surface first keeps a
        // single Surface alive per strategy.
        if (renderer != null) {
            releaseSurface();
            surface = new Surface(surfaceTexture);
            renderer.setSurface(surface);
            refreshPending = false;
        }
    }

    @Override
    public void refreshSurface() {
        // Acts only after the view has dropped a held texture; in every other case the call does
        // nothing.
        if (textureView != null && surfaceTexture != null && refreshPending) {
            textureView.setSurfaceTexture(surfaceTexture);
            refreshPending = false;
        }
    }

    @Override
    public void releasePlayerRenderer() {
        if (textureView != null) {
            textureView.setSurfaceTextureListener(null);
        }

        refreshPending = false;
        // With no texture held, onSurfaceTextureDestroyed returns true once the listener is set
        // again, letting the view release its texture, and onSurfaceTextureAvailable wraps the
        // next texture.
        surfaceTexture = null;
    }

    @Override
    public void show() {
        if (textureView != null) {
            textureView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        if (textureView != null) {
            textureView.setVisibility(View.GONE);
        }
    }

    @Override
    public void createView() {
        FrameLayout container = getContainer();
        if (container != null) {
            textureView = new TextureView(container.getContext());
            container.addView(textureView);
        }
    }

    @Override
    public void removeView() {
        FrameLayout container = getContainer();
        if (container != null) {
            container.removeView(textureView);
        }
    }

    @Override
    public void refresh() {
        refreshSurface();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // New textures are ignored while one is held, so a reattached texture keeps its existing
        // Surface and renderer link.
        if (this.surfaceTexture == null) {
            updateSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false while a texture is held tells the TextureView not to release it, so
        // refreshSurface can reattach it; with none held, the view releases it.
        refreshPending = true;
        return this.surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void release() {
        // The held texture is released here because onSurfaceTextureDestroyed returned false for
        // it, which left its release to this object.
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        releasePlayerRenderer();

        PlayerUtil.release(renderer);

        releaseSurface();
        renderer = null;
        textureView = null;
    }

    /**
     * Releases only the Surface wrapper; the SurfaceTexture under it is handled separately in
     * release.
     */
    private void releaseSurface() {
        if (surface != null) {
            surface.release();
        }
        surface = null;
    }

}
