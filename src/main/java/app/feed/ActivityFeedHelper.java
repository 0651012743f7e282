package app.feed;

import android.app.Activity;

/**
 * What the feed's rows need of their screen: the activity they are shown on (a NavigationHost for
 * web content).
 */
public final class ActivityFeedHelper {
    public final Activity activity;

    public ActivityFeedHelper(Activity activity) {
        this.activity = activity;
    }
}
