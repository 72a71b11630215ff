/*
 * Forwards surfaces from a view strategy to a SimpleExoPlayer, either as a raw Surface or taken
 * from a SurfaceHolder. Every call does nothing once release has dropped the player reference.
 */
package pl.lordator.player.controller.surface.renderer;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class ExoPlayerRenderer extends PlayerRenderer {

    private SimpleExoPlayer player;

    public ExoPlayerRenderer(SimpleExoPlayer player) {
        this.player = player;
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            player.setVideoSurface(surface);
        }
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        if (player != null) {
            // A holder with no surface detaches video output. A holder whose surface exists but is
            // not valid is skipped, which leaves the previous surface attached.
            if (isSurfaceHolderEmpty(surfaceHolder)) {
                player.setVideoSurface(null);
            } else if (isSurfaceHolderValid(surfaceHolder)) {
                player.setVideoSurface(surfaceHolder.getSurface());
            }
        }
    }

    @Override
    public void clear() {
        if (player != null) {
            player.clearVideoSurface();
        }
    }

    @Override
    public void release() {
        // Only drops the reference; the player itself is not released here.
        player = null;
    }

}
