package app.work;

/**
 * Tells waiting work that a task went on.
 */
public interface WorkSignal {
    void send();
}
