package app.launch;

import app.actions.ActivityAction;

/**
 * What a launched screen (such as the help center) hands back to the screen that opened it.
 */
public final class LaunchHelper {
    private LaunchHelper() {
    }

    /** Told of an action the launched screen asks the opening activity to perform. */
    public interface ActionListener {
        void onAction(ActivityAction action);
    }
}
