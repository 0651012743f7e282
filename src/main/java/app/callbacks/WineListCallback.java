package app.callbacks;

import com.soltator.marketsection.activities.PageDetailBaseActivity;

/**
 * Takes the explore result of an object page's wine list: its wines are stored, then shown in the
 * page's wine list section.
 */
public final class WineListCallback {
    public final PageDetailBaseActivity activity;

    public WineListCallback(PageDetailBaseActivity activity) {
        this.activity = activity;
    }
}
