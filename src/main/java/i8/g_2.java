package i8;

import android.os.Build;

/**
 * Platform version checks.
 */
public final class g_2 {

    private g_2() {
    }

    /** Whether the device runs API 26 (Android 8.0) or later. */
    public static boolean a() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
