/*
 * Runs splash-screen work by mode. Mode 0 may vacuum the database, launches the next screens,
 * finishes the splash and may start a background download of user wine data. Mode 1 is that
 * download, run on its own thread, and any other value continues the launch.
 */
package app.callbacks4;

import android.content.Intent;

import database.DatabaseHelper;
import com.soltator.CoreApplication;
import com.soltator.activities.SplashActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SplashTask implements Runnable {
    public final int mode;
    public final SplashActivity activity;

    public SplashTask(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                SplashActivity splashActivity = activity;

                // The vacuum runs on the calling thread, before any launch intent is built.
                if (DatabaseHelper.shouldVacuum) {
                    FirebaseCrashlytics.getInstance().log("Vacuuming DB");
                    DatabaseHelper.getInstance();
                    DatabaseHelper.getInstance().db.execSQL("VACUUM");
                    FirebaseCrashlytics.getInstance().log("Done");
                }

                ArrayList<Intent> intents = splashActivity.buildLaunchIntents();
                String scanMode = splashActivity.getIntent().getStringExtra("scan_mode");
                if (scanMode != null) {
                    // Only the first intent gets the scan mode, so buildLaunchIntents must return
                    // at least one intent whenever the extra is present.
                    intents.get(0).putExtra("scan_mode", scanMode);
                }

                intents.forEach(new SplashIntentAction(splashActivity, 0));
                splashActivity.finish();

                // The flag defaults to true, so the download starts only when the preference was
                // stored as false. The splash is already finished by this point.
                if (splashActivity.preferences.getBoolean("downloading_user_wine_data", true)) {
                    return;
                }
                ExecutorService downloadExecutor = Executors.newSingleThreadExecutor();
                downloadExecutor.execute(new SplashTask(splashActivity, 1));
                // After shutdown, the single queued task still runs to completion, then the thread
                // ends because nothing more can be submitted.
                downloadExecutor.shutdown();
                break;
            }
            case 1: {
                SplashActivity splashActivity = activity;
                // Runs on the executor thread and passes the base context and the application
                // instance to the loader.
                splashActivity.userDataLoader.downloadUserWineData(splashActivity.preferences, splashActivity.getBaseContext(),
                        CoreApplication.getInstance());
                break;
            }
            default: {
                SplashActivity splashActivity = activity;
                splashActivity.continueLaunch();
                break;
            }
        }
    }
}
