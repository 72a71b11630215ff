/*
 * Base for playlist items that show a message instead of playing media. execute routes the item to
 * the executor's showMessage, which must attach a MessageExecutor with withMessageExecutor before
 * calling show. show passes control to the subclass only when an executor is set and the activity
 * can still host a dialog. The nested Dialog builder wraps AlertDialog.Builder and connects its
 * buttons and dismiss handling to Runnables and a MessageExecutor.
 */
package pl.lordator.player.playlist.item;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import pl.lordator.player.R;
import pl.lordator.player.util.PlayerUtil;

public abstract class MessageItem implements Item {

    private MessageExecutor messageExecutor;

    @Override
    public void execute(ItemExecutor executor) {
        executor.showMessage(this);
    }

    public MessageItem withMessageExecutor(MessageExecutor messageExecutor) {
        this.messageExecutor = messageExecutor;
        return this;
    }

    /**
     * Does nothing when no executor is set, or when the activity is null, finishing, has no theme
     * or is destroyed; the destroyed check only runs when PlayerUtil.isJellyBeanMr1() is true.
     */
    public void show(final Activity activity) {
        if (messageExecutor != null && (activity != null && !activity.isFinishing() && (!PlayerUtil.isJellyBeanMr1() || !activity.isDestroyed()) && activity.getTheme() != null)) {
            show(activity, messageExecutor);
        }
    }

    public abstract void show(final Activity activity, final MessageExecutor executor);

    public static class Dialog {

        private AlertDialog.Builder dialogBuilder;
        /**
         * Set by the positive button so the dismiss listener can tell a confirmed dialog from one
         * closed another way.
         */
        private boolean positiveClicked;

        public Dialog(final Activity activity) {
            dialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        }

        public Dialog(final Activity activity, int style) {
            dialogBuilder = new AlertDialog.Builder(activity, style);
        }

        public AlertDialog.Builder getDialogBuilder() {
            return dialogBuilder;
        }

        public Dialog withTitle(final int title) {
            dialogBuilder.setTitle(title);
            return this;
        }

        public Dialog withMessage(final int message) {
            dialogBuilder.setMessage(message);
            return this;
        }

        public Dialog withStringMessage(final String message) {
            dialogBuilder.setMessage(message);
            return this;
        }

        public Dialog withPositiveButton(final int textResId, final Runnable action) {
            dialogBuilder.setPositiveButton(textResId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (action != null) {
                        action.run();
                    }
                    // Set after the action runs; the dialog is dismissed after a button click, so
                    // onDismiss then sees true and skips close.
                    positiveClicked = true;
                }
            });
            return this;
        }

        public Dialog withCloseOnDismiss(final MessageExecutor executor) {
            dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Any dismissal other than a positive click, including the negative button or
                    // a cancel, closes the executor.
                    if (!positiveClicked) {
                        executor.close();
                    }
                }
            });
            return this;
        }

        public Dialog withNegativeButton(final int textResId) {
            return withNegativeButton(textResId, null);
        }

        /**
         * The same action runs on the negative button and on cancel, so a back press or an outside
         * touch behaves like a negative click; a null action does nothing in either case.
         */
        public Dialog withNegativeButton(final int textResId, final Runnable action) {
            dialogBuilder.setNegativeButton(textResId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    if (action != null) {
                        action.run();
                    }
                }
            });
            dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(final DialogInterface dialog) {
                    if (action != null) {
                        action.run();
                    }
                }
            });
            return this;
        }

        public AlertDialog create() {
            return dialogBuilder.create();
        }

        public void show() {
            create().show();
        }
    }
}
