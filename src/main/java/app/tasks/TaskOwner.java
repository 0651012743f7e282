package app.tasks;

/**
 * The owner a dispatcher's first task kind runs for; the task uses nothing of it but the object.
 */
public final class TaskOwner {
}
