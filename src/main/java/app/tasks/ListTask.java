package app.tasks;

/**
 * The object of DispatchRunnable's action 0, which is left with no work: running that action
 * throws.
 */
public final class ListTask {
}
