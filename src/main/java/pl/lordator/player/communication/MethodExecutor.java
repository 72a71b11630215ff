package pl.lordator.player.communication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pl.lordator.player.communication.method.Method;

/**
 * Runs requests off the UI thread. Method performs its call on the thread it runs on and posts the
 * outcome to the UI thread itself.
 */
public class MethodExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "player-method");
        thread.setDaemon(true);
        return thread;
    });

    public void execute(final Method<?, ?> method) {
        EXECUTOR.execute(method::execute);
    }
}
