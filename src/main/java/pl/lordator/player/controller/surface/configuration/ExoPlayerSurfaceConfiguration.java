/*
 * Chooses surface handling for ExoPlayer from the playlist item's DRM flag: items without DRM use
 * a texture view, and DRM items use a surface view and allow every view to be rebuilt.
 */
package pl.lordator.player.controller.surface.configuration;

import pl.lordator.player.playlist.item.PlaylistItem;

public class ExoPlayerSurfaceConfiguration implements SurfaceConfiguration {

    private final PlaylistItem playlistItem;

    public ExoPlayerSurfaceConfiguration(PlaylistItem playlistItem) {
        this.playlistItem = playlistItem;
    }

    @Override
    public boolean isTextureStrategySupported() {
        return !playlistItem.hasDrm();
    }

    @Override
    public boolean isRecreateViewSupported() {
        return playlistItem.hasDrm();
    }

}
