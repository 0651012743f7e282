/*
 * Supplies the region section's title and subtitle for each SectionState, using strings from the
 * activity's base context. DISLIKE and LIKE map to fixed texts. Every other state shows the
 * "regions you tried" texts, whose subtitle fills in two counts from the current user's region
 * statistics.
 */
package app.market;

import android.content.Context;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;

import stats.TasteStatistics;

public final class RegionPreferenceSection extends PreferenceSection {

    public final Context context;

    public RegionPreferenceSection(FragmentActivity activity) {

        // Registers REGION as the object type with the shared PreferenceSection base.
        super(activity, ObjectTypeId.REGION);

        this.context = activity.getBaseContext();
    }

    @Override
    public final String getTitle(SectionState selectedType) {

        // Any state other than DISLIKE or LIKE falls through to the "regions you tried"
        // texts.
        switch (selectedType) {

            case DISLIKE:

                return context.getString(R.string.not_for_you);

            case LIKE:

                return context.getString(R.string.regions_you_like);

            default:

                return context.getString(R.string.regions_you_tried);
        }
    }

    @Override
    public final String getSubtitle(SectionState selectedType) {

        switch (selectedType) {

            case DISLIKE:

                return context.getString(R.string.regions_not_for_you_sub);

            case LIKE:

                return context.getString(R.string.you_like_sub);

            default:

                // Fetched on each call, so the counts reflect the statistics at the moment the
                // subtitle is built. first and second fill the two format arguments in that order.
                Pair<Integer, Integer> regionStats = TasteStatistics.getRegionStats(CoreApplication.getUserId());

                return context.getString(R.string.regions_you_tried_sub, regionStats.first, regionStats.second);
        }
    }
}
