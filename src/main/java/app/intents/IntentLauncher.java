package app.intents;

import android.content.Context;
import android.content.Intent;

/** Starts an activity from any context. */
public final class IntentLauncher {
    private IntentLauncher() {
    }

    public static void launch(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
