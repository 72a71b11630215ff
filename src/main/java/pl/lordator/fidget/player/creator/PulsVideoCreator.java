/*
 * Leaves the Puls video data and the player type to subclasses, and turns the creator into a video
 * provider by wrapping it in a Puls video configuration.
 */
package pl.lordator.fidget.player.creator;

import org.jetbrains.annotations.NotNull;

import pl.lordator.fidget.player.configuration.PulsVideoConfiguration;
import pl.lordator.fidget.player.configuration.PulsVideoData;
import pl.lordator.fidget.player.providers.PulsVideoProvider;
import pl.lordator.fidget.player.providers.VideoProvider;

public abstract class PulsVideoCreator implements PulsVideoData, VideoCreator {

    @Override
    @NotNull
    public VideoProvider createProvider() {
        return new PulsVideoProvider(new PulsVideoConfiguration(this));
    }

}
