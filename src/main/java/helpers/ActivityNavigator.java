package helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an in-app link from a screen: prepare it, then start it.
 */
public final class ActivityNavigator {
    private Activity activity;
    private Intent intent;

    /** Prepares the link target inside this app; newTask starts it in a task of its own. */
    public ActivityNavigator prepare(Activity activity, String target, boolean newTask) {
        this.activity = activity;
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        intent.setPackage(activity.getPackageName());
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return this;
    }

    public void start() {
        activity.startActivity(intent);
    }
}
