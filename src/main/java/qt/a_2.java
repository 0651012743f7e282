package qt;

/**
 * Reports errors that cannot be delivered to a subscriber.
 */
public final class a_2 {

    private a_2() {
    }

    /** Hands the error to the current thread's uncaught-exception handler. */
    public static void b(Throwable error) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        }
    }
}
