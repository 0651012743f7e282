package app.chat.client;

import com.google.android.play.core.appupdate.d_2;

import task.Task;

/**
 * Hands task failures to the error handler.
 */
public final class LoggingErrorCallback implements Task.FailureListener {

    @Override
    public void onFailure(Throwable e) {
        // Every failure, whatever its type, is handed on directly and nothing is rethrown.
        d_2.E0(e);
    }

}
