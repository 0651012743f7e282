package reporting;

import android.util.Log;

/**
 * Where the app sends its caught exceptions and breadcrumb messages: here they go to the log.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    /** Records a caught exception. */
    public void report(Throwable throwable) {
        Log.e(TAG, "Reported", throwable);
    }

    /** Records a breadcrumb message. */
    public void log(String message) {
        Log.i(TAG, message);
    }

    /** Attaches a value under key to the reports that follow. */
    public void setCustomKey(Object value, String key) {
        Log.i(TAG, key + " = " + value);
    }
}
