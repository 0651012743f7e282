package app.callbacks;

import android.app.Activity;
import android.view.MenuItem;

import com.soltator.marketsection.activities.StyleBrowserActivity;

/**
 * Menu handler that closes the style browser, reporting RESULT_OK to the caller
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
        styleBrowserActivity.setResult(Activity.RESULT_OK);
        activity.finish();
        activity.supportFinishAfterTransition();
        return true;
    }
}
