package tasks;

import java.util.concurrent.Executors;

/** Runs an action off the main thread. */
public final class BackgroundTasks {
    private BackgroundTasks() {
    }

    public static void run(Object scope, int mode, Runnable action) {
        Executors.newSingleThreadExecutor().execute(action);
    }
}
