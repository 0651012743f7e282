/*
 * Receives the instruct reply for InstructActivity and stops the performance trace on either
 * outcome. When the body asks to restore data, it resets a preference, wipes and recreates the
 * database tables, restarts the app and finishes the activity.
 */
package app.callbacks4;

import app.support.DateFormats;
import database.DatabaseHelper;
import com.google.firebase.perf.metrics.Trace;
import com.soltator.activities.InstructActivity;
import com.soltator.jsonModels.Instruct;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import reporting.ErrorReporter;

public final class InstructCallback implements Callback<Instruct> {
    public final Trace trace;
    public final InstructActivity activity;

    public InstructCallback(InstructActivity activity, Trace trace) {
        this.activity = activity;
        this.trace = trace;
    }

    @Override
    public final void onResponse(Call<Instruct> call, Response<Instruct> response) {
        trace.stop();
        Instruct instruct = response.body();
        // A null body or an unsuccessful status ends here, after the trace is stopped, with no
        // further action.
        if (response.isSuccessful() && instruct != null) {
            ErrorReporter reporter = ErrorReporter.getInstance();
            boolean shouldRestore = instruct.getRestoreData();
            reporter.setCustomKey(Boolean.toString(shouldRestore), "restore data");
            
            if (instruct.getRestoreData()) {
                // Order matters: tables are cleared on the current connection, the helper is
                // reset, and tables are recreated on the connection from a fresh getInstance call,
                // all before the restart.
                this.activity.preferences.edit().putBoolean("kill_switch_2022.48.1", false).apply();
                DatabaseHelper.clearTables(DatabaseHelper.getInstance().db);
                DatabaseHelper.reset();
                DatabaseHelper.createTables(DatabaseHelper.getInstance().db);
                DateFormats.restartApp(this.activity);
                this.activity.finish();
            }
        }
    }

    @Override
    public final void onFailure(Call<Instruct> call, Throwable t) {
        // Failures are marked on the trace before it is stopped. Successful replies stop it
        // without this attribute.
        trace.putAttribute("status", "onFailure");
        trace.stop();
    }
}
