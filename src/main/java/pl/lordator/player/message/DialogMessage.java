package pl.lordator.player.message;

import android.app.Activity;

import pl.lordator.player.R;
import pl.lordator.player.playlist.item.MessageExecutor;
import pl.lordator.player.playlist.item.MessageItem;

/**
 * A playlist message shown as a dialog. A notice only closes the player; a question lets the
 * playlist go on when confirmed and closes the player on any other answer.
 */
abstract class DialogMessage extends MessageItem {

    private final int messageResId;
    private final boolean question;

    DialogMessage(int messageResId, boolean question) {
        this.messageResId = messageResId;
        this.question = question;
    }

    @Override
    public void show(Activity activity, final MessageExecutor executor) {
        Dialog dialog = new Dialog(activity)
                .withMessage(messageResId)
                .withCloseOnDismiss(executor);
        if (question) {
            dialog.withPositiveButton(R.string.player_play, executor::next)
                    .withNegativeButton(R.string.player_cancel);
        } else {
            dialog.withPositiveButton(R.string.player_ok, executor::close);
        }
        dialog.show();
    }
}
