/*
 * Two checks on wine page pieces hosted by the minimal VintagePage from WinePageSectionsTest. The
 * first builds a BuyButtonClickListener over a VintageDetailsLoader, clicks it and reads the
 * intent it started. The second stores a WineRanking and binds RankingStatsCardPresenter to a
 * vintage of that wine. It then polls until the card's second text view is filled, because the
 * ranking loads off the main thread.
 */
package app.binders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.databasemanager.othermodels.RankingItem;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineRanking;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.views.WineRankingStatsCard;

import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.dalrorel.AdapterHost;

/** The wine page's buy button and ranking card. */
@RunWith(RobolectricTestRunner.class)
public class WinePageCardsTest {

    /**
     * Builds an unsaved Vintage that carries only its server id and its wine id.
     */
    private static Vintage vintage(long id, long wineId) {
        Vintage vintage = new Vintage();
        vintage.setId(id);
        vintage.wine_id = wineId;
        return vintage;
    }

    @Test
    public void buyOpensTheBuyingOptionsAtTheMerchantUnderTheWinePageSource() {
        WinePageSectionsTest.VintagePage page = Robolectric.buildActivity(WinePageSectionsTest.VintagePage.class).create().get();
        // The loader takes its vintageId from the vintage given here, so the click below should
        // carry 31.
        VintageDetailsLoader loader = new VintageDetailsLoader(new AdapterHost(), page, null, vintage(31L, 3L), page, page,
                null, null, false, page.preferences);
        MerchantBackend merchant = new MerchantBackend();
        merchant.id = 8L;

        // A throwaway view is enough for the click, since the assertions only read the started
        // intent.
        new BuyButtonClickListener(loader, null, loader.vintageId, null, merchant).onClick(new View(page));

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(BuyingOptionsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(31L, started.getLongExtra("VINTAGE_ID", 0L));
        assertEquals(8L, started.getLongExtra("MERCHANT_ID", 0L));
        assertEquals("Wine Page - Buy", started.getStringExtra("SOURCE"));
    }

    @Test
    public void theRankingCardShowsTheStoredWorldAndRegionRanks() throws Exception {
        WinePageSectionsTest.VintagePage page = Robolectric.buildActivity(WinePageSectionsTest.VintagePage.class).setup().get();
        // Initialises and empties the database so the ranking inserted below is the only one.
        DatabaseHelper.init(page.getApplication());
        DatabaseHelper.clearAll();
        RankingItem world = new RankingItem();
        world.rank = 1204;
        RankingItem region = new RankingItem();
        region.rank = 7;
        // The ranking is keyed by wine id 5, which matches the vintage bound below. Going by the
        // assertions, the region rank 7 is the second argument and the world rank 1204 the fourth.
        DatabaseHelper.getDaoSession().getWineRankingDao().insert(new WineRanking(5L, region, null, world, null, null));
        WineRankingStatsCard card = new WineRankingStatsCard(page);
        page.setContentView(card);
        RankingStatsCardPresenter presenter = new RankingStatsCardPresenter();
        presenter.holder = new RankingStatsCardPresenter.RankingStatsCardHolder(card);

        presenter.bind(vintage(51L, 5L));
        // Waits at most 100 × 20 ms for the region text, idling the main looper so the load's
        // result can be posted.
        for (int i = 0; i < 100 && ((TextView) card.getChildAt(1)).length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // The world rank 1204 is shown with a grouping separator, as "#1,204".
        assertEquals("#1,204 in the world", ((TextView) card.getChildAt(0)).getText().toString());
        assertEquals("#7 in its region", ((TextView) card.getChildAt(1)).getText().toString());
    }
}
