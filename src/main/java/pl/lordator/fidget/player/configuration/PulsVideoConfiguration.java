/*
 * Video settings layered on PulsConfiguration: service, device and player type are read once from
 * a PulsVideoData source in the constructor, and the getters return those stored values. Later
 * changes to the source are not seen.
 */
package pl.lordator.fidget.player.configuration;

import pl.lordator.fidget.common.configuration.PulsConfiguration;
import pl.lordator.fidget.player.events.enums.FidgetPlayerType;

/**
 * Model class for video PuLS configuration.
 */
public class PulsVideoConfiguration extends PulsConfiguration
        implements PulsVideoData {

    private final String service;
    private final String device;
    private final FidgetPlayerType playerType;

    public PulsVideoConfiguration(PulsVideoData pulsVideoData) {
        // The parent copies its own settings from the same source before the three video fields
        // are read.
        super(pulsVideoData);

        service = pulsVideoData.getService();
        device = pulsVideoData.getDevice();
        playerType = pulsVideoData.getFidgetPlayerType();
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public String getDevice() {
        return device;
    }

    @Override
    public FidgetPlayerType getFidgetPlayerType() {
        return playerType;
    }
}
