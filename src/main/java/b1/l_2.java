package b1;

/**
 * Names of scheduled activity tasks.
 */
public final class l_2 {

    private l_2() {
    }

    /** The name of the task with request code code. */
    public static String a(int code) {
        return "activity-task-" + code;
    }
}
