package com.google.android.instantapps;

import android.content.Context;

/**
 * Stand-in for the instant-apps library's InstantApps (com.google.android.instantapps:instantapps,
 * not served), which Stripe's payment controller asks when it is built: the app runs installed
 * here, never as an instant app.
 */
public final class InstantApps {

    private InstantApps() {
    }

    /** Whether the app runs as an instant app: never here. */
    public static boolean isInstantApp(Context context) {
        return false;
    }
}
