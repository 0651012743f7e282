package binders;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Region;

/**
 * Page section naming the region a style comes from, under its title.
 */
public final class RegionBinder {
    public final TextView view;
    public Activity activity;
    public int titleResId;
    public Region region;

    public RegionBinder(TextView view) {
        this.view = view;
    }

    public void update() {
        view.setText(activity.getString(titleResId) + "\n" + region.getName());
        view.setVisibility(View.VISIBLE);
    }
}
