package app.support;

import android.content.Context;

import com.soltator.CoreApplication;


/**
 * Runs an action that needs the network.
 */
public final class ActionRunner {

    private ActionRunner() {
    }

    /** Runs the action when the device is online; offline, the user is told so instead. */
    public static void run(Context context, Runnable action) {
        if (AppUtils.isNetworkConnected()) {
            action.run();
        } else {
            CoreApplication.showNoConnectionMessage(context);
        }
    }
}
