package app.binders;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.othermodels.RankingItem;
import com.soltator.databasemanager.vivinomodels.WineRanking;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The wine page's list cards the page adds: the ranking card and the summary tabs card. */
@RunWith(RobolectricTestRunner.class)
public class WinePageListCardsTest {
    private StubServer server;
    private long wineId;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        server = StubServer.shared();
        wineId = server.addWine("Mesa Red", "Mesa Cellars", server.addRegion("Mesa"), "it", 3L);
    }

    @Test
    public void theRankingCardOnThePageShowsTheWinesStoredRanks() throws Exception {
        RankingItem world = new RankingItem();
        world.rank = 52;
        RankingItem region = new RankingItem();
        region.rank = 3;
        DatabaseHelper.getDaoSession().getWineRankingDao().insertOrReplace(new WineRanking(wineId, region, null, world, null, null));

        VintageDetailsActivity page = WinePageWineryAndTasteTest.open(server.addVintage(wineId, "2013"));
        ItemBinder section = page.contentAdapter.sections.stream()
                .filter(s -> s instanceof VintageDetailsActivity.RankingSection).findFirst().get();
        RankingStatsCardPresenter.RankingStatsCardHolder holder =
                (RankingStatsCardPresenter.RankingStatsCardHolder) section.onCreateViewHolder(new FrameLayout(page));
        page.setContentView(holder.statsCard);
        section.onBindViewHolder(holder, 0);
        WinePageWineryAndTasteTest.waitFor(() -> ((TextView) holder.statsCard.getChildAt(1)).length() > 0);

        assertEquals("#52", ((TextView) holder.statsCard.getChildAt(0)).getText().toString());
        assertEquals("#3", ((TextView) holder.statsCard.getChildAt(1)).getText().toString());
    }

    @Test
    public void highlightsThatComeShowTheSummaryTabsCardOnItsHighlightsTab() throws Exception {
        VintageDetailsActivity page = WinePageWineryAndTasteTest.open(server.addVintage(wineId, "2012"));
        app.support.HighlightsBinder.Highlight highlight = new app.support.HighlightsBinder.Highlight();
        highlight.rating = 4.2f;

        page.viewModel.getGroupedPriceData().setValue(new app.support.OrderResult.OrderSuccess<>(java.util.List.of(highlight)));

        SummaryTabsBinder card = page.summaryTabsBinder;
        assertEquals(true, page.contentAdapter.sections.contains(card));
        assertEquals(true, card.highlightsSection.visible);
        assertEquals(false, card.criticsSection.visible);
    }
}
