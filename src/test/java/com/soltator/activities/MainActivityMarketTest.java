/*
 * Opens MainActivity on the market tab against StubServer with a signed-in user, then checks both
 * of the tab's ways out. The market action starts MarketSectionActivity with the wine club id read
 * from preferences, and the show-me view of the end-of-feed card swaps the main content to
 * WineExplorerFragment.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.MarketFragment;
import com.soltator.marketsection.activities.MarketSectionActivity;
import com.soltator.wineexplorer.WineExplorerFragment;
import com.soltator.workers.WorkerTestSupport;

import market.MarketLastCardAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * The market tab: its action opens the market section for the club on offer, and the end-of-feed card's "show me" brings
 * the explore tab with the wine search.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityMarketTest {

    /**
     * The fragment in the main content container is the one of the tab now shown.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void theMarketActionAndTheLastCardLeadOn() throws Exception {
        StubServer.shared();
        WorkerTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", MainActivity.MARKET_TAB);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MarketFragment market = (MarketFragment) shown(activity);

        // The club id is stored just before the click, so the started intent can be checked for
        // the same 77.
        com.soltator.CoreApplication.instance.getPreferences().edit().putLong("AVAILABLE_WINE_CLUB_ID", 77L).apply();
        market.requireView().findViewById(R.id.market_action).performClick();
        // Robolectric records started activities instead of starting them; the next recorded one
        // is the market section.
        Intent section = shadowOf(activity).getNextStartedActivity();
        assertEquals(MarketSectionActivity.class.getName(), section.getComponent().getClassName());
        assertEquals(77L, section.getLongExtra("wine_club_id", 0L));

        // The card comes after the bands, once they have loaded.
        for (int i = 0; i < 250 && (market.adapter.sections.isEmpty()
                || !(market.adapter.sections.get(market.adapter.sections.size() - 1) instanceof MarketLastCardAdapter)); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The holder is created with the last section's index as its view type and is not bound;
        // its show-me view is clicked directly.
        RecyclerView.ViewHolder card = market.adapter.createViewHolder(market.recyclerView, market.adapter.sections.size() - 1);
        ((MarketLastCardAdapter.LastCardHolder) card).showMeView.performClick();
        // The fragment change is applied on the main looper, so the looper is idled before the
        // check.
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof WineExplorerFragment);
    }
}
