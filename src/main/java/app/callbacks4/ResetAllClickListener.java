package app.callbacks4;

import android.view.MenuItem;

import com.soltator.activities.OverrideTweaksActivity;

import java.util.HashMap;

/**
 * Menu item handler; the action number says which item.
 * 0: "reset all" on the tweak override screen drops every override and shows the values again.
 */
public final class ResetAllClickListener implements MenuItem.OnMenuItemClickListener {
    private final Object target;
    private final int action;

    public ResetAllClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (action) {
            case 0: {
                OverrideTweaksActivity activity = (OverrideTweaksActivity) target;
                activity.tweaksUseCase.saveTweaksOverride(new HashMap<>());
                activity.overrideTweaksAdapter.notifyDataSetChanged();
                return true;
            }
            default:
                throw new IllegalStateException("ResetAllClickListener action " + action);
        }
    }
}
