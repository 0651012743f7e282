package app.viewmodel.jobs;

/**
 * How a background job ended: loaded, or failed with a message (null when there is none to
 * show).
 */
public abstract class JobResult {

    private JobResult() {
    }

    public static final class JobLoaded extends JobResult {
    }

    public static final class JobError extends JobResult {
        public final String message;

        public JobError(String message) {
            this.message = message;
        }
    }
}
