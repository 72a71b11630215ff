/*
 * Forwards surfaces from a view strategy to an Android MediaPlayer, either as a raw Surface or as
 * a SurfaceHolder display. Every call does nothing once release has dropped the player reference.
 */
package pl.lordator.player.controller.surface.renderer;

import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

public class MediaPlayerRenderer extends PlayerRenderer {

    private MediaPlayer player;

    public MediaPlayerRenderer(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        if (player != null) {
            // An empty holder clears the display. A holder whose surface is not yet valid is
            // skipped, so the previous display stays.
            if (isSurfaceHolderEmpty(surfaceHolder)) {
                player.setDisplay(null);
            } else if (isSurfaceHolderValid(surfaceHolder)) {
                player.setDisplay(surfaceHolder);
            }
        }
    }

    /**
     * Left empty: on surface destruction the surface strategy first passes a null holder, which
     * already clears the display.
     */
    @Override
    public void clear() {
    }

    @Override
    public void release() {
        player = null;
    }

}
