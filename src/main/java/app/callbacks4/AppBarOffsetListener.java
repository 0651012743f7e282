package app.callbacks4;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.marketsection.activities.UserPreferenceActivity;

/**
 * Scales the taste profile screen's subtab buttons with its app bar: full size when expanded,
 * gone when collapsed.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final UserPreferenceActivity activity;
    public final int kind;

    public AppBarOffsetListener(UserPreferenceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        activity.setButtonScale(range == 0 ? 1.0f : 1.0f - Math.abs((float) verticalOffset / range));
    }
}
