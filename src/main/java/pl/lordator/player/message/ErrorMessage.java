/*
 * Shows the dialog that ends playback, choosing its text from the ErrorType given at construction.
 * The resource id is resolved to a string with the activity and passed to the inherited
 * MessageItemError show overload together with the executor.
 */
package pl.lordator.player.message;

import android.app.Activity;

import pl.lordator.player.R;
import pl.lordator.player.communication.ErrorType;
import pl.lordator.player.config.PlayerConfig;
import pl.lordator.player.playlist.item.MessageExecutor;
import pl.lordator.player.playlist.item.MessageItemError;

/**
 * A failure that ends playback: the video pack could not be had, the licence forbids playing, or
 * the stream failed.
 */
public class ErrorMessage extends MessageItemError {

    private final ErrorType errorType;

    public ErrorMessage(PlayerConfig playerConfig, ErrorType errorType) {
        super(playerConfig);
        this.errorType = errorType;
    }

    @Override
    public void show(Activity activity, MessageExecutor executor) {
        show(activity, executor, activity.getString(getMessageResId()));
    }

    private int getMessageResId() {
        // Both network error types share the internet-error text. Every type other than the
        // licence violation and those two falls back to the generic playback error.
        switch (errorType) {
            case LICENSE_VIOLATION:
                return R.string.player_error_license;
            case NETWORK_ERROR:
            case NETWORK_TIME_OUT:
                return R.string.player_dialog_content_internet_error;
            default:
                return R.string.player_error_playback;
        }
    }
}
