package yo;

import android.database.Cursor;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import database.DatabaseHelper;

/**
 * Checks the local database file with SQLite's integrity check and logs what it finds wrong.
 * Runs once; it is not tried again.
 */
public final class IntegrityCheckJob extends Job {

    public IntegrityCheckJob() {
        super(new Params(0));
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() {
        try (Cursor cursor = DatabaseHelper.getInstance().db.rawQuery("PRAGMA integrity_check", null)) {
            while (cursor.moveToNext()) {
                String result = cursor.getString(0);
                if (!"ok".equals(result)) {
                    Log.e("IntegrityCheckJob", result);
                }
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
