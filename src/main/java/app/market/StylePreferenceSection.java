/*
 * Supplies the style section's title and subtitle for each SectionState, and checks the local
 * database for whether the user has a style history. Unlike the grape and region sections, TRIED
 * has its own case with counts from style statistics. Any unlisted state shows the achievements
 * texts.
 */
package app.market;

import android.content.Context;
import android.database.DatabaseUtils;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;

import database.DatabaseHelper;
import stats.TasteStatistics;

public final class StylePreferenceSection extends PreferenceSection {

    public final Context context;

    public StylePreferenceSection(FragmentActivity activity) {

        super(activity, ObjectTypeId.STYLE);

        this.context = activity.getBaseContext();
    }

    /**
     * Counts the current user's style rows whose ranking has CURRENT_RANK of at most 10, or whose
     * LEVEL_ID is 4, and returns true when at least one exists. The LEFT JOIN keeps styles that
     * have no ranking row. Those styles can qualify only through the level check, since a NULL
     * rank fails the comparison.
     */
    public static boolean hasStyleHistory() {

        String query = "SELECT count(*) FROM USER_WINE_STYLE UWS JOIN WINE_STYLE WS ON WS.ID = UWS.STYLE_ID LEFT JOIN RANKING R ON UWS.RANKING_COUNTRY_ID = R._id WHERE (R.CURRENT_RANK <= 10 OR UWS.LEVEL_ID = 4) AND UWS.USER_ID = " + CoreApplication.getUserId();

        return DatabaseUtils.longForQuery(DatabaseHelper.getInstance().database, query, null) > 0;
    }

    @Override
    public final String getTitle(SectionState selectedType) {

        // Unlike the other sections, TRIED selects the "tried" texts, and every other unlisted
        // state selects the achievements texts.
        switch (selectedType) {

            case DISLIKE:

                return context.getString(R.string.not_for_you);

            case LIKE:

                return context.getString(R.string.styles_you_like);

            case TRIED:

                return context.getString(R.string.styles_you_tried);

            default:

                return context.getString(R.string.your_achievements);
        }
    }

    @Override
    public final String getSubtitle(SectionState selectedType) {

        switch (selectedType) {

            case DISLIKE:

                return context.getString(R.string.styles_not_for_you_sub);

            case LIKE:

                return context.getString(R.string.you_like_sub);

            case TRIED:

                // Only TRIED reads statistics. first and second fill the two format arguments in
                // order.
                Pair<Integer, Integer> stats = TasteStatistics.getStyleStats(CoreApplication.getUserId());

                return context.getString(R.string.styles_you_tried_sub, stats.first, stats.second);

            default:

                return context.getString(R.string.your_achievements_sub);
        }
    }
}
