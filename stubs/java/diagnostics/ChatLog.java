package diagnostics;

import android.util.Log;

/**
 * STAND-IN for the live-agent chat SDK's diagnostic log (the SDK is not served by any registry):
 * entries go to the Android log under the tag "ChatLog".
 */
public final class ChatLog {
    private static final String TAG = "ChatLog";

    private ChatLog() {
    }

    /** Writes one diagnostic entry. */
    public static void log(String entry) {
        Log.i(TAG, entry);
    }
}
