/*
 * Section that writes the region's winery count and wine count on two lines of one TextView, each
 * phrased by a plurals resource, then shows it.
 */
package app.sections;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.soltator.marketsection.R;

/**
 * Region page section with how many wineries and wines the region has.
 */
public final class RegionStatsSection {
    public final TextView view;
    public int wineriesCount;
    public int winesCount;

    public RegionStatsSection(TextView view) {
        this.view = view;
    }

    public void refresh() {
        Resources resources = view.getResources();
        // Each count is passed twice: once to pick the plural form, once as the format argument.
        view.setText(resources.getQuantityString(R.plurals.x_wineries, wineriesCount, wineriesCount) + "\n"
                + resources.getQuantityString(R.plurals.explore_results_count, winesCount, winesCount));
        view.setVisibility(View.VISIBLE);
    }
}
