package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.UserPreferenceStyleSearchActivity;

import app.market.PreferenceSection;

/**
 * Clicks on the taste profile screen; kind 0 is the add button, kind 1 the styles chip.
 */
public final class PreferenceClickListener implements View.OnClickListener {
    public final UserPreferenceActivity activity;
    public final int kind;

    public PreferenceClickListener(UserPreferenceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // Adds to the list the pager shows: the dislike page adds to "not for me", any other
            // page to the liked ones. Request 10 refreshes the styles on return.
            ViewPager2 pager = activity.binding.pager;
            PreferenceSection section = (PreferenceSection) pager.getAdapter();
            PreferenceSection.SectionState state;
            synchronized (section) {
                state = section.sectionStates.get(pager.getCurrentItem());
            }
            Intent intent = new Intent(activity, UserPreferenceStyleSearchActivity.class);
            intent.putExtra("object_type", section.type);
            intent.putExtra("wine_preference_group", PreferenceSection.SectionState.DISLIKE.equals(state)
                    ? WinePreferenceGroup.UNINTERESTED : WinePreferenceGroup.INTERESTED);
            activity.startActivityForResult(intent, 10);
        } else {
            activity.setSection(activity.styleSection);
        }
    }
}
