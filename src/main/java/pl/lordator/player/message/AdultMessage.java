package pl.lordator.player.message;

import pl.lordator.player.R;

/**
 * Asks for confirmation before an adult video.
 */
public class AdultMessage extends DialogMessage {

    public AdultMessage() {
        super(R.string.player_message_adult, true);
    }
}
