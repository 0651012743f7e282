package app.tasks;

import android.app.Activity;

import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.SplashActivity;

/**
 * UI-thread steps posted by background work, chosen by kind. Kind 1: the explore results are
 * loaded again for the text searched. Kind 15: the splash screen goes on with its launch once a
 * session recovery has run.
 */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((ExploreResultsActivity) activity).load();
                return;
            case 15:
                ((SplashActivity) activity).continueLaunch();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
