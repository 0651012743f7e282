package app.state;

/**
 * Where a background load stands: running, done, or failed.
 */
public enum LoadState {
    RUNNING,
    SUCCESSFUL,
    FAILED
}
