package app.chat.client;

import reporting.ErrorReporter;
import task.Task;

/**
 * Hands task failures to the error handler.
 */
public final class LoggingErrorCallback implements Task.FailureListener {

    @Override
    public void onFailure(Throwable e) {
        // Every failure, whatever its type, is handed on directly and nothing is rethrown.
        ErrorReporter.getInstance().report(e);
    }

}
