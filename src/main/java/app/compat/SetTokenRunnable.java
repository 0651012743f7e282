package app.compat;

/**
 * Gives the recreate callbacks the token of the activity being recreated, on the main thread.
 */
public final class SetTokenRunnable implements Runnable {
    private final RecreateHelper.RecreateCallbacks callbacks;
    private final Object token;

    public SetTokenRunnable(RecreateHelper.RecreateCallbacks callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.currentlyRecreatingToken = token;
    }
}
