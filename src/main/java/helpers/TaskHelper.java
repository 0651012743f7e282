package helpers;

/**
 * Background task helpers; a task's failure goes to its failure callback.
 */
public final class TaskHelper {

    public interface FailureCallback {
        void onFailure(Exception e);
    }
}
