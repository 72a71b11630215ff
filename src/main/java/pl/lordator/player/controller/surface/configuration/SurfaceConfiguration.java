/*
 * Two flags the render view controller reads: which view type to create, and whether recreate may
 * rebuild every view.
 */
package pl.lordator.player.controller.surface.configuration;

public interface SurfaceConfiguration {

    boolean isTextureStrategySupported();

    boolean isRecreateViewSupported();

}
