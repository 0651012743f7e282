package task;

/**
 * STAND-IN for the live-agent chat SDK's asynchronous result (the SDK is not served by any
 * registry): only the listener types the app's chat client implements.
 *
 * @param <T> the result type
 */
public interface Task<T> {

    /** Told the result when the task succeeds. */
    interface SuccessListener<T> {
        void onSuccess(Task<T> task, T result);
    }

    /** Told the failure when the task fails. */
    interface FailureListener {
        void onFailure(Throwable e);
    }
}
