package helpdesk;

import android.app.Activity;

/**
 * Receives the support-case client for a screen; kind tells which call site asked for it.
 */
public final class SupportCallbacks {
    public final Activity activity;
    public final int kind;

    public SupportCallbacks(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
