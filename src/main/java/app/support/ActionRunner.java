package app.support;

import android.content.Context;

import com.soltator.CoreApplication;

import androidx.window.layout.d_2;

/**
 * Runs an action that needs the network.
 */
public final class ActionRunner {

    private ActionRunner() {
    }

    /** Runs the action when the device is online; offline, the user is told so instead. */
    public static void run(Context context, Runnable action) {
        if (d_2.W0()) {
            action.run();
        } else {
            CoreApplication.showNoConnectionMessage(context);
        }
    }
}
