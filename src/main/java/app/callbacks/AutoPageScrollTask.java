/*
 * A timer task that reads the pager's current page on the timer's thread and hands that page to a
 * PageAdvanceRunnable on the UI thread, which moves the pager on.
 */
package app.callbacks;


import com.soltator.marketsection.activities.UserPreferenceActivity;

import java.util.TimerTask;

public final class AutoPageScrollTask extends TimerTask {

    public final UserPreferenceActivity activity;

    public AutoPageScrollTask(UserPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final int pageToLoad = activity.binding.pager.getCurrentItem();
        activity.runOnUiThread(new PageAdvanceRunnable(this, pageToLoad));
    }
}
