package app.listeners;

/**
 * A screen that can try a failed load again, as its retry button asks.
 */
public interface RetryListener {
    void onRetry();
}
