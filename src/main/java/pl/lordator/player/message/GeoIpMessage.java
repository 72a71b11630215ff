package pl.lordator.player.message;

import pl.lordator.player.R;

/**
 * The video may not be played in the viewer's country.
 */
public class GeoIpMessage extends DialogMessage {

    public GeoIpMessage() {
        super(R.string.player_message_geo_ip, false);
    }
}
