package pl.lordator.player.message;

import pl.lordator.player.R;

/**
 * Asks before playing over a mobile network.
 */
public class MobileNetworkMessage extends DialogMessage {

    public MobileNetworkMessage() {
        super(R.string.player_message_mobile_network, true);
    }
}
