package kv;

import android.util.Log;

/**
 * The app's log: c writes a debug line, i an info line.
 */
public final class a_2 {
    private static final String TAG = "App";

    private a_2() {
    }

    public static void c(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
