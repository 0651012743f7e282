/*
 * Turns a tap on the taste profile screen into navigation. Kind 0 moves the pager to its
 * achievements page, and any other kind switches the screen to its regions section. Kind is fixed
 * when the listener is built.
 */
package app.callbacks;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.soltator.marketsection.activities.UserPreferenceActivity;

import app.market.PreferenceSection;

/**
 * Clicks on the taste profile screen; kind 0 is the achievements button, kind 1 the regions chip.
 */
public final class PreferenceSelectListener implements View.OnClickListener {
    public final UserPreferenceActivity activity;
    public final int kind;

    public PreferenceSelectListener(UserPreferenceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 is handled as the regions chip.
        if (kind == 0) {
            ViewPager2 pager = activity.binding.pager;
            // The pager's adapter must be a PreferenceSection, or the cast throws. getPosition
            // maps the achievements state to its page index, and true animates the scroll.
            pager.setCurrentItem(((PreferenceSection) pager.getAdapter()).getPosition(PreferenceSection.SectionState.ACHIEVEMENTS), true);
        } else {
            activity.setSection(activity.regionSection);
        }
    }
}
