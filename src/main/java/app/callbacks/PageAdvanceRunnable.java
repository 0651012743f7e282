/*
 * Runs on the UI thread and moves the pager one page past the page that AutoPageScrollTask
 * captured.
 */
package app.callbacks;


import com.soltator.marketsection.activities.UserPreferenceActivity;

public final class PageAdvanceRunnable implements Runnable {
    public final AutoPageScrollTask task;
    public final int page;

    public PageAdvanceRunnable(AutoPageScrollTask task, int page) {
        this.task = task;
        this.page = page;
    }

    @Override
    public final void run() {
        AutoPageScrollTask scrollTask = this.task;
        final int pageToLoad = this.page;
        // Example: with 4 items, captured page 3 gives 3 + 1 >= 4, so page 0; captured page 1
        // gives page 2. The second argument, true, animates the move.
        UserPreferenceActivity activity = scrollTask.activity;
        // Move to the next page, wrapping around to the first one.
        activity.binding.pager.setCurrentItem(
                pageToLoad + 1 >= activity.binding.pager.getAdapter().getItemCount() ? 0 : (pageToLoad + 1), true);
    }
}
