/*
 * Checked exception that canPost emits while the posting window is still closed.
 */
package pl.lordator.lib.android.eventapi.core.condition.window;

public class WindowClosedException extends Exception {
    public WindowClosedException() {
        super();
    }

    public WindowClosedException(String msg) {
        super(msg);
    }
}
