package app.callbacks;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;

/**
 * Clicks on a taste profile detail sheet: kind 0 is the preference button, kind 1 the explore
 * image.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final WineDetailBaseActivity activity;
    public final int kind;

    public DetailClickListener(WineDetailBaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // Liked turns to "not for me"; "not for me" or no preference yet turns to liked.
            UserWinePreference preference = activity.preferencesById.get(activity.objectId);
            boolean liked = preference != null && preference.getWinePreferenceGroup() == WinePreferenceGroup.INTERESTED;
            activity.onPreferenceChanged(!liked);
        } else {
            // The image belongs to the explore section, so it starts the same search as its button.
            activity.reloadData();
        }
    }
}
