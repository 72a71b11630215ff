/*
 * Base for renderers that receive a video surface from a view strategy; it provides holder checks
 * shared by the subclasses.
 */
package pl.lordator.player.controller.surface.renderer;

import android.view.Surface;
import android.view.SurfaceHolder;

import pl.lordator.player.util.Releasable;

public abstract class PlayerRenderer implements Releasable {

    public abstract void clear();

    public abstract void setSurface(Surface surface);

    public abstract void setSurfaceHolder(SurfaceHolder surfaceHolder);

    /**
     * True for a null holder or one without a surface; subclasses test this before
     * isSurfaceHolderValid, which calls isValid on getSurface() without a null check.
     */
    protected boolean isSurfaceHolderEmpty(SurfaceHolder surfaceHolder) {
        return surfaceHolder == null || surfaceHolder.getSurface() == null;
    }

    protected boolean isSurfaceHolderValid(SurfaceHolder surfaceHolder) {
        return surfaceHolder != null && surfaceHolder.getSurface().isValid();
    }

}
