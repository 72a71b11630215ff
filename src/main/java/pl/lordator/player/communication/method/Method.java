/*
 * Base class for one request. setInput and setListener configure it, and execute runs the
 * subclass's execute(I) while timing it. The result then passes through ResultVerifier before the
 * listener is notified on the UI thread. Failures, whether from the request or from verification,
 * are logged, mapped to an ErrorType, and delivered through onFail. Synchronous subclasses have
 * onResult called from execute. Subclasses whose isAsync returns true must call onResult or onFail
 * themselves from their callbacks.
 */
package pl.lordator.player.communication.method;

import android.util.Log;

import java.io.IOException;

import pl.lordator.player.communication.ErrorType;
import pl.lordator.player.communication.Listener;
import pl.lordator.player.communication.ResultVerifier;
import pl.lordator.player.communication.exception.FidgetException;
import pl.lordator.player.util.UiThreadExecutor;

public abstract class Method<I, R> {
    private static final String TAG = Method.class.getSimpleName();

    /**
     * Set in onResult as the time since the latest execute started, so it stays 0 until a result
     * arrives.
     */
    private int requestTimeMs;
    private long startTimeMs;
    private Listener<R> listener;
    private I input;

    public void setListener(Listener<R> listener) {
        this.listener = listener;
    }

    public void setInput(I input) {
        this.input = input;
    }

    public void execute() {
        R result = null;
        startTimeMs = System.currentTimeMillis();
        try {
            // An IOException maps to NETWORK_ERROR and any other exception maps to UNKNOWN. In
            // both cases no result is delivered.
            result = execute(input);
        } catch (IOException e) {
            onFail(e, ErrorType.NETWORK_ERROR);
            return;
        } catch (Exception e) {
            onFail(e, ErrorType.UNKNOWN);
            return;
        }
        // Async subclasses return a placeholder here, so delivery waits for their own onResult
        // call.
        if (!isAsync()) {
            onResult(result);
        }
    }

    protected abstract R execute(I input) throws IOException;

    protected void onResult(final R result) {
        requestTimeMs = (int) (System.currentTimeMillis() - startTimeMs);
        try {
            // A failed verification stops delivery. A FidgetException keeps its own ErrorType, for
            // example PARSER_ERROR, instead of being mapped generically.
            new ResultVerifier<R>().verify(result);
        } catch (IOException e) {
            onFail(e, ErrorType.NETWORK_ERROR);
            return;
        } catch (FidgetException e) {
            onFail(e, e.getErrorType());
            return;
        } catch (Exception e) {
            onFail(e, ErrorType.UNKNOWN);
            return;
        }
        onSuccess(result);
    }

    public int getRequestTimeMs() {
        return requestTimeMs;
    }

    protected void onSuccess(final R result) {
        new UiThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The listener field is read when the runnable runs, so the listener current at
                // that moment is the one notified.
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }
        });
    }

    protected void onFail(Throwable throwable, final ErrorType errorType) {
        Log.e(TAG, "", throwable);
        // The throwable's message may be null, in which case the listener receives a null message.
        onFail(errorType, throwable.getMessage());
    }

    protected void onFail(final ErrorType errorType, final String message) {
        Log.e(TAG, errorType + ": " + message);
        new UiThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    Method.this.listener.onFail(errorType, message);
                }
            }
        });
    }

    public boolean isAsync() {
        return false;
    }
}
