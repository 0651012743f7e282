package tasks;

/** Runs an action off the main thread. */
public final class BackgroundTasks {
    private BackgroundTasks() {
    }

    public static void run(Object scope, int mode, Runnable action) {
        new Thread(action).start();
    }
}
