/*
 * Turns a tap on the taste profile screen into navigation. Kind 0 pages the pager to its tried
 * page, and every other kind switches the screen to its grapes section. The kind is set once, in
 * the constructor.
 */
package app.callbacks;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.soltator.marketsection.activities.UserPreferenceActivity;

import app.market.PreferenceSection;

/**
 * Clicks on the taste profile screen; kind 0 is the tried button, kind 1 the grapes chip.
 */
public final class SocialSharingAdapter implements View.OnClickListener {
    public final UserPreferenceActivity activity;
    public final int kind;

    public SocialSharingAdapter(UserPreferenceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind but 0 takes the grapes chip branch.
        if (kind == 0) {
            ViewPager2 pager = activity.binding.pager;
            // The cast assumes the pager is backed by a PreferenceSection. getPosition looks up
            // the tried page's index, and true makes the move smooth.
            pager.setCurrentItem(((PreferenceSection) pager.getAdapter()).getPosition(PreferenceSection.SectionState.TRIED), true);
        } else {
            activity.setSection(activity.grapeSection);
        }
    }
}
