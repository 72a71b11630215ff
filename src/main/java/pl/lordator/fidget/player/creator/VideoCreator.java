/*
 * Marks creators that build video providers, and requires each to report which player type it
 * serves.
 */
package pl.lordator.fidget.player.creator;

import pl.lordator.fidget.common.creator.BaseCreator;
import pl.lordator.fidget.player.events.enums.FidgetPlayerType;
import pl.lordator.fidget.player.providers.VideoProvider;

public interface VideoCreator extends BaseCreator<VideoProvider> {

    FidgetPlayerType getFidgetPlayerType();

}
