/*
 * Supplies the grape section's title and subtitle for each SectionState, using strings from the
 * activity's base context. Both methods switch on the same state, so each title stays paired with
 * its subtitle. The default subtitle fills in two counts taken from the current user's grape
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

public final class GrapePreferenceSection extends PreferenceSection {

    public final Context context;

    public GrapePreferenceSection(FragmentActivity activity) {

        // Registers GRAPE as the object type with the shared PreferenceSection base.
        super(activity, ObjectTypeId.GRAPE);

        this.context = activity.getBaseContext();
    }

    @Override
    public final String getTitle(SectionState selectedType) {

        // Any state other than DISLIKE or LIKE falls through to the "grapes you tried"
        // texts.
        switch (selectedType) {

            case DISLIKE:

                return context.getString(R.string.not_for_you);

            case LIKE:

                return context.getString(R.string.grapes_you_like);

            default:

                return context.getString(R.string.grapes_you_tried);
        }
    }

    @Override
    public final String getSubtitle(SectionState selectedType) {

        switch (selectedType) {

            case DISLIKE:

                return context.getString(R.string.grapes_not_for_you_sub);

            case LIKE:

                return context.getString(R.string.you_like_sub);

            default:

                // Fetched on each call rather than cached, so the counts follow the latest
                // statistics. first and second fill the two format arguments in that order.
                Pair<Integer, Integer> grapeStats = TasteStatistics.getGrapeStats(CoreApplication.getUserId());

                return context.getString(R.string.grapes_you_tried_sub, grapeStats.first, grapeStats.second);
        }
    }
}
