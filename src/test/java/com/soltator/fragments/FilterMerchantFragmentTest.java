/*
 * Opens FilterSelectActivity on its merchant page with a search for one wine style. The data is
 * seeded on the shared StubServer: a region, a wine, a 2019 vintage and a merchant offering that
 * vintage. The test waits for the merchant row and checks its name and count text. It then clicks
 * the row and checks that the next started activity is the explore results screen carrying the
 * merchant's id.
 */
package com.soltator.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.FilterSelectActivity;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import app.filters.FilterType;
import stubs.server.StubServer;
import soltator.web.app.R;

/**
 * The filter screen opened on its merchants page: the merchants offering the search's wines, named
 * by the backend, with their counts; choosing one explores again at that merchant.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterMerchantFragmentTest {

    @Test
    public void listsTheSearchsMerchantsAndChoosingOneExploresItsWines() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        // The style and merchant ids are offset by System.nanoTime, so repeated runs on the shared
        // server are unlikely to reuse an id that earlier data already holds.
        long style = 800000 + (System.nanoTime() % 90000);
        long vintage = server.addVintage(server.addWine("Merchant red", "Merchant winery", server.addRegion("Merchant region"), "fr", style), "2019");
        long merchantId = 60000 + (System.nanoTime() % 10000);
        server.addMerchant(merchantId, "Cave du Coin");
        server.addMerchantOffer(merchantId, vintage);
        WineExplorerSearch search = new WineExplorerSearch();
        search.wine_style_ids = new ArrayList<>(Arrays.asList(style));
        // The search and the page to open travel as the intent extras we_search and
        // ARG_OPEN_FILTER_TYPE.
        FilterSelectActivity activity = Robolectric.buildActivity(FilterSelectActivity.class, new Intent()
                .putExtra("we_search", search).putExtra("ARG_OPEN_FILTER_TYPE", FilterType.MERCHANT)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The merchants load asynchronously. Each round idles the looper, lays out the list again
        // so rows become children, and sleeps 50 ms. It gives up after 100 rounds (about 5 s) and
        // stops as soon as the first row shows the merchant's name.
        for (int i = 0; i < 100 && (list.getChildCount() == 0 || !"Cave du Coin".equals(
                ((TextView) list.getChildAt(0).findViewById(R.id.merchant_name)).getText().toString())); i++) {
            ShadowLooper.idleMainLooper();
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            Thread.sleep(50);
        }
        assertEquals("Cave du Coin", ((TextView) list.getChildAt(0).findViewById(R.id.merchant_name)).getText().toString());
        // One offer on one vintage gives a count of 1, which is shown in the singular.
        assertEquals("1 wine", ((TextView) list.getChildAt(0).findViewById(R.id.merchant_location_with_facet_count)).getText().toString());

        list.getChildAt(0).performClick();
        // Robolectric records started activities instead of launching them, so the click's intent
        // is read back here.
        Intent explore = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExploreResultsActivity.class.getName(), explore.getComponent().getClassName());
        // assertEquals(Object, Object) boxes merchantId to a Long, so the match only holds if the
        // extra was stored as a Long.
        assertEquals(merchantId, explore.getSerializableExtra("merchant_id"));
    }
}
