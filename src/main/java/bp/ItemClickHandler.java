package bp;

import com.google.android.material.chip.ChipGroup;
import com.soltator.marketsection.activities.UserPreferenceActivity;

/**
 * Tracks the switch to the tab of the chip checked on the taste profile screen.
 */
public final class ItemClickHandler implements ChipGroup.OnCheckedChangeListener {
    public final UserPreferenceActivity activity;

    public ItemClickHandler(UserPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        UserPreferenceActivity.trackTabSwitch(checkedId);
    }
}
