package checkout;

import android.view.View;
import app.support.AppUtils;

import com.google.android.material.snackbar.Snackbar;

import soltator.web.app.R;

/**
 * Runs a checkout step that needs the network.
 */
public final class CheckoutRunner {

    private CheckoutRunner() {
    }

    /** Runs the step when the device is online; offline, a notice on the screen offers to retry it. */
    public static void run(View rootView, Runnable step) {
        if (AppUtils.isNetworkConnected()) {
            step.run();
            return;
        }
        Snackbar.make(rootView, R.string.no_internet_connection, Snackbar.LENGTH_LONG)
                .setAction(R.string.retry, v -> run(rootView, step)).show();
    }
}
