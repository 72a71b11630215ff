package pl.lordator.player.message;

import pl.lordator.player.R;

/**
 * The video may not be played on mobile devices.
 */
public class MobileRestrictionMessage extends DialogMessage {

    public MobileRestrictionMessage() {
        super(R.string.player_message_mobile_restriction, false);
    }
}
