package app.callbacks;

import android.view.MenuItem;

import com.soltator.marketsection.activities.StyleBrowserActivity;

/**
 * Menu handler that closes the style browser, reporting setResult(-1) (RESULT_OK) to the caller
 * before it finishes.
 */
public final class StyleBrowserCloseListener implements MenuItem.OnMenuItemClickListener {
    public final StyleBrowserActivity activity;

    public StyleBrowserCloseListener(StyleBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        StyleBrowserActivity styleBrowserActivity = activity;
        int i = StyleBrowserActivity.DEFAULT_INDEX;
        styleBrowserActivity.setResult(-1);
        activity.finish();
        activity.supportFinishAfterTransition();
        return true;
    }
}
