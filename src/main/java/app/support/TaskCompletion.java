package app.support;

/**
 * Tells a queued task's completion listener that the task is done.
 */
public final class TaskCompletion implements Runnable {
    public final QueuedTask task;

    public TaskCompletion(QueuedTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.onComplete.run();
    }
}
