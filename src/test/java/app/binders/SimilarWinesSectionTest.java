/*
 * Builds priced vintages on StubServer, then opens the wine page through
 * WinePageWineryAndTasteTest.open and waits until its similar-wines section exists. The first test
 * checks which wine of the same style is picked as cheaper and which as better rated. It also
 * checks that the show-all button explores that style. The second test checks that a wine both
 * cheaper and better rated fills only the cheaper slot.
 */
package app.binders;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.workers.WorkerTestSupport;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The wine page's similar wines: a cheaper one rated as well and a better rated one in its price range. */
@RunWith(RobolectricTestRunner.class)
public class SimilarWinesSectionTest {

    /**
     * Each vintage gets its own wine in region "Vale", country "us" and year 2016, with a USD
     * market price and one review by user 1 at the given rating.
     */
    private long priced(StubServer server, String name, long styleId, String price, float rating) {
        long vintageId = server.addVintage(server.addWine(name, name + " Estate", server.addRegion("Vale"), "us", styleId), "2016");
        server.setMarketPrice(vintageId, price, "USD", "vc");
        server.addReview(1L, vintageId, rating, "");
        return vintageId;
    }

    @Test
    public void aPricedWineShowsACheaperAndABetterRatedWineOfItsStyleAndShowAllExploresThem() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        long style = 9301L;
        // The shown wine costs 20 and is rated 4.0. It is compared against five wines of the same
        // style and one wine of another style.
        long shown = priced(server, "Vale Syrah", style, "20", 4.0f);
        priced(server, "Vale Cheap Thin", style, "10", 3.2f);
        priced(server, "Vale Cheap Fine", style, "15", 4.0f);
        priced(server, "Vale Top", style, "24", 4.6f);
        priced(server, "Vale Grand", style, "40", 4.9f);
        priced(server, "Other Style Star", 9302L, "12", 4.8f);

        VintageDetailsActivity page = WinePageWineryAndTasteTest.open(shown);
        await(() -> page.similarWinesSection != null);

        SimilarWinesSection section = page.similarWinesSection;
        // Of the cheaper wines, the one at 15 rated 4.0 is picked over the one at 10 rated 3.2,
        // which rates below the shown wine. The wine at 12 rated 4.8 is of another style and is
        // not a candidate.
        assertEquals("Vale Cheap Fine", section.data.cheaperVintage.getLocal_wine().getName());
        // Of the better-rated wines, the one at 24 rated 4.6 is picked, not the one at 40 rated
        // 4.9.
        assertEquals("Vale Top", section.data.highlyRatedVintage.getLocal_wine().getName());
        SimilarWinesSection.SimilarWinesHolder holder = (SimilarWinesSection.SimilarWinesHolder) section.onCreateViewHolder(new FrameLayout(page));
        holder.moreWinesButton.performClick();
        Intent explore = shadowOf(page).getNextStartedActivity();
        assertEquals(ExploreResultsActivity.class.getName(), explore.getComponent().getClassName());
        assertEquals(List.of(style), explore.getSerializableExtra("styles"));
        // For a shown price of 20 the explore ceiling is 25, so the wine at 40 lies above it.
        assertEquals(25f, explore.getFloatExtra("price_max", 0f), 0.01f);
        assertTrue(explore.getBooleanExtra("vc_only", false));
    }

    @Test
    public void aWineBothCheaperAndBetterRatedIsShownOnceAsTheCheaperOne() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        long shown = priced(server, "Hill Merlot", 9303L, "20", 4.0f);
        // A price of 16 is below 20 and a rating of 4.5 is above 4.0, so this single wine
        // qualifies for both slots.
        priced(server, "Hill Bargain", 9303L, "16", 4.5f);

        VintageDetailsActivity page = WinePageWineryAndTasteTest.open(shown);
        await(() -> page.similarWinesSection != null);

        assertEquals("Hill Bargain", page.similarWinesSection.data.cheaperVintage.getLocal_wine().getName());
        assertNull(page.similarWinesSection.data.highlyRatedVintage);
    }
}
