/*
 * Tests the style and region preference sections against rows written straight into the local
 * database for user 7. That user's id is stored as a preference in setUp. addStyle inserts a wine
 * style and the user's link to it, with a level and, when given, a country ranking. After each
 * change the test calls refresh before reading the section's states, item count, positions, titles
 * and subtitles.
 */
package app.market;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Ranking;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class PreferenceSectionTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
        // User 7 here matches the user_id written into every row below; the region test adds a row
        // for user 8 that must not count.
        CoreApplication.getInstance().getPreferences().edit().putLong("user_id", 7L).commit();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void addStyle(long styleId, Long levelId, Integer countryRank) {
        WineStyle style = new WineStyle();
        style.id = styleId;
        DatabaseHelper.getWineStyleDao().insert(style);
        UserWineStyle userStyle = new UserWineStyle();
        userStyle.user_id = 7L;
        userStyle.style_id = styleId;
        userStyle.level_id = levelId;
        if (countryRank != null) {
            Ranking ranking = new Ranking();
            ranking.current_rank = countryRank;
            // insert returns the new ranking's key, which links the user style to it.
            userStyle.country_ranking_id = DatabaseHelper.getDaoSession().getRankingDao().insert(ranking);
        }
        DatabaseHelper.getUserWineStyleDao().insert(userStyle);
    }

    @Test
    public void stylesGetTheAchievementsPageOnlyForATopTenRankOrLevelFour() {
        // Rank 11 and level 2 meet neither threshold in the test's name, so the section keeps its
        // three plain states and DISLIKE is at position 2.
        addStyle(1L, 2L, 11);
        StylePreferenceSection section = new StylePreferenceSection(activity);
        section.refresh();
        assertEquals(Arrays.asList(PreferenceSection.SectionState.TRIED, PreferenceSection.SectionState.LIKE,
                PreferenceSection.SectionState.DISLIKE), section.sectionStates);
        assertEquals(2, section.getPosition(PreferenceSection.SectionState.DISLIKE));

        // Level 4 with no ranking is enough: ACHIEVEMENTS goes first, the count rises to 4 and
        // every other state moves down one, DISLIKE to 3.
        addStyle(2L, 4L, null);
        section.refresh();
        assertEquals(4, section.getItemCount());
        assertEquals(PreferenceSection.SectionState.ACHIEVEMENTS, section.sectionStates.get(0));
        assertEquals(3, section.getPosition(PreferenceSection.SectionState.DISLIKE));
        // Position 2 is now LIKE, after ACHIEVEMENTS and TRIED.
        assertEquals("Like", section.getTrackingName(2));
    }

    @Test
    public void regionsTriedSubtitleCountsTheUsersRegionsOutOfAllKnown() {
        for (long id = 1; id <= 3; id++) {
            Region region = new Region();
            region.id = id;
            DatabaseHelper.getRegionDao().insert(region);
        }
        UserRatedRegion rated = new UserRatedRegion();
        rated.regionId = 2L;
        rated.userId = 7L;
        DatabaseHelper.getUserRatedRegionDao().insert(rated);
        UserRatedRegion other = new UserRatedRegion();
        other.regionId = 3L;
        other.userId = 8L;
        // User 8's row on region 3 must not count toward user 7's tried regions.
        DatabaseHelper.getUserRatedRegionDao().insert(other);

        RegionPreferenceSection section = new RegionPreferenceSection(activity);
        section.refresh();
        assertEquals(3, section.getItemCount());
        // Expected subtitle arguments: 1 region rated by user 7 out of 3 regions stored.
        assertEquals(activity.getString(soltator.web.app.R.string.regions_you_tried_sub, 1, 3),
                section.getSubtitle(PreferenceSection.SectionState.TRIED));
        assertEquals(activity.getString(soltator.web.app.R.string.regions_you_like),
                section.getTitle(PreferenceSection.SectionState.LIKE));
    }
}
