/*
 * Error message item whose presentation depends on the configured display error type. Type 1 shows
 * a dialog, type 2 shows a toast, and any other value shows nothing. In every case the executor is
 * closed once.
 */
package pl.lordator.player.playlist.item;

import android.app.Activity;
import android.widget.Toast;

import pl.lordator.player.R;
import pl.lordator.player.config.PlayerConfig;

public abstract class MessageItemError extends MessageItem {

    protected PlayerConfig playerConfig;

    public MessageItemError(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void show(final Activity activity, final MessageExecutor executor, String message) {
        if (playerConfig.getDisplayErrorType() == 1) {
            new Dialog(activity)
                    .withTitle(R.string.player_dialog_title_error)
                    .withStringMessage(message)
                    .withCloseOnDismiss(executor)
                    .withPositiveButton(R.string.player_ok, new Runnable() {
                        @Override
                        public void run() {
                            executor.close();
                        }
                    })
                    .show();
        } else {
            if (playerConfig.getDisplayErrorType() == 2) {
                // The toast always shows the internet error text, not the message argument.
                Toast.makeText(activity, R.string.player_dialog_content_internet_error, Toast.LENGTH_LONG).show();
            }
            executor.close();
        }
    }
}
