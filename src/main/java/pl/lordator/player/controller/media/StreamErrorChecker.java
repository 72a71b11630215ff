/*
 * Throttles stream-error retries by remembering when it last reported one.
 */
package pl.lordator.player.controller.media;

public class StreamErrorChecker {
    private long lastErrorTimeMillis;
    public StreamErrorChecker() {
        lastErrorTimeMillis = 0L;
    }

    // Reports a recoverable stream error at most once every 10 seconds.
    public boolean isStreamErrorOccurred(int extra) {
        if (extra == -110 || extra == -2001) {
            // The first -110 after construction passes because the elapsed time is huge. A second
            // one 4 s later returns false, and other codes always return false.
            if (System.currentTimeMillis() - lastErrorTimeMillis > 10000) {
                lastErrorTimeMillis = System.currentTimeMillis();
                return true;
            }
        }
        return false;
    }

}
