package app.actions;

import android.app.Activity;

/**
 * An action a screen hands on to be done on an activity, chosen by kind: 15 leaves the screen (the
 * wine page's up button).
 */
public final class ActivityAction {
    public final Activity activity;
    public final int kind;

    public ActivityAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void perform(Activity target) {
        if (kind != 15) {
            throw new IllegalStateException("No action " + kind);
        }
        target.finishAfterTransition();
    }
}
