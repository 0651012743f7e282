package app.tasks;

/**
 * The value handed to a dispatcher's first task kind.
 */
public final class TaskPayload {
    public Object value;
}
