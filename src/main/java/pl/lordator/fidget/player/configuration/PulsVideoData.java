/*
 * Source of video settings: service, device and player type, on top of PulsData.
 */
package pl.lordator.fidget.player.configuration;

import pl.lordator.fidget.common.configuration.PulsData;
import pl.lordator.fidget.player.events.enums.FidgetPlayerType;

public interface PulsVideoData extends PulsData {

  String getService();

  String getDevice();

  FidgetPlayerType getFidgetPlayerType();
}
