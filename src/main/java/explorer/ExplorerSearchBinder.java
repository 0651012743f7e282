package explorer;

import android.app.Activity;

/**
 * The search field on the wine explorer; a tap on it opens the wine search screen.
 */
public final class ExplorerSearchBinder {
    public final Activity activity;

    public ExplorerSearchBinder(Activity activity) {
        this.activity = activity;
    }
}
