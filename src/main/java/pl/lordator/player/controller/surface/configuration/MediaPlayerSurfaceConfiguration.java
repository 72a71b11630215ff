/*
 * Chooses surface handling for MediaPlayer: a texture view only when PlayerUtil.isJellyBean()
 * holds and the item has no DRM, otherwise a surface view; rebuilding every view is always
 * allowed.
 */
package pl.lordator.player.controller.surface.configuration;

import pl.lordator.player.playlist.item.PlaylistItem;
import pl.lordator.player.util.PlayerUtil;

public class MediaPlayerSurfaceConfiguration implements SurfaceConfiguration {

    private final PlaylistItem playlistItem;

    public MediaPlayerSurfaceConfiguration(PlaylistItem playlistItem) {
        this.playlistItem = playlistItem;
    }

    @Override
    public  boolean isTextureStrategySupported() {
        return PlayerUtil.isJellyBean() && !playlistItem.hasDrm();
    }

    @Override
    public boolean isRecreateViewSupported() {
        return true;
    }

}
