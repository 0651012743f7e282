/*
 * Checks that WineBandInteractionTracker keeps one stored row per suggestion type and raises its
 * weight on each repeat, rather than adding a row per call.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import app.suggestions.SuggestionType;

import com.soltator.databasemanager.vivinomodels.WineBandInteraction;

import database.DatabaseHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Interactions with market bands are counted per kind of band.
 */
@RunWith(RobolectricTestRunner.class)
public class WineBandInteractionTrackerTest {

    @Test
    public void eachKindOfBandKeepsItsOwnCount() {
        WineBandInteractionTracker.recordInteraction(SuggestionType.WINES_FROM_YOUR_WISH_LIST);
        WineBandInteractionTracker.recordInteraction(SuggestionType.WINES_FROM_YOUR_WISH_LIST);
        // Three calls over two types give two rows: weight 2 for the wish-list type, recorded
        // twice, and weight 1 for the other.
        WineBandInteractionTracker.recordInteraction(SuggestionType.RECOMMENDED_FOR_YOU);

        List<WineBandInteraction> all = DatabaseHelper.getDaoSession().getWineBandInteractionDao().loadAll();
        assertEquals(2, all.size());
        for (WineBandInteraction interaction : all) {
            // Rows are matched by the type name stored in viewType, since loadAll gives no fixed
            // order.
            int expected = SuggestionType.WINES_FROM_YOUR_WISH_LIST.name().equals(interaction.viewType) ? 2 : 1;
            assertEquals(expected, (int) interaction.getWeight());
        }
    }
}
