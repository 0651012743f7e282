/*
 * When the filter guide popup is dismissed, sets filter_guide_dismissed to true in the activity
 * preferences. Code reading that key can then tell that the guide was already closed once.
 */
package app.callbacks4;

import android.widget.PopupWindow;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.SearchWineActivity;

public final class FilterGuideDismissListener implements PopupWindow.OnDismissListener {
    public final SearchWineActivity activity;

    public FilterGuideDismissListener(SearchWineActivity searchWineActivity) {
        this.activity = searchWineActivity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        BaseActivity baseActivity = this.activity;
        baseActivity.preferences.edit().putBoolean("filter_guide_dismissed", true).apply();
    }
}
