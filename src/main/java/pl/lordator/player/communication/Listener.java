package pl.lordator.player.communication;

/**
 * Outcome of one request, delivered on the UI thread.
 */
public interface Listener<R> {

    void onSuccess(R result);

    void onFail(ErrorType errorType, String message);
}
