package com.soltator.activities;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.restmanager.vivinomodels.Facet;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.filters.FilterType;
import stubs.server.StubServer;

/** The filter screen's facets: asked from the stand-in server's explore for the search as it is. */
@RunWith(RobolectricTestRunner.class)
public class FilterSelectActivityFacetsTest {
    private FilterSelectActivity activity;
    private long merchantId;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        // A style of its own, so only this test's wines match the search.
        long style = 900000 + (System.nanoTime() % 90000);
        long region = server.addRegion("Facet region");
        long french = server.addVintage(server.addWine("Facet red", "Facet winery", region, "fr", style), "2019");
        server.addVintage(server.addWine("Facet white", "Facet winery", region, "it", style), "2020");
        merchantId = 70000 + (System.nanoTime() % 10000);
        server.addMerchantOffer(merchantId, french);

        WineExplorerSearch search = new WineExplorerSearch();
        search.wine_style_ids = new ArrayList<>(Arrays.asList(style));
        activity = Robolectric.buildActivity(FilterSelectActivity.class,
                new Intent().putExtra("we_search", search)).setup().get();
        awaitFacets();
    }

    private void awaitFacets() throws InterruptedException {
        await(activity::isLoaded);
        assertTrue(activity.isLoaded());
    }

    @Test
    public void facetsCountTheSearchsWinesByCountryAndMerchant() {
        Facet countries = activity.getFacet(FilterType.COUNTRY, false);
        assertEquals(new HashSet<>(Arrays.asList("fr", "it")), new HashSet<>(countries.ids));
        assertEquals(Arrays.asList(1, 1), countries.results);
        assertEquals(Arrays.asList(String.valueOf(merchantId)), activity.getFacet(FilterType.MERCHANT, false).ids);
    }

    @Test
    public void choosingACountryNarrowsTheFacetsButNotTheOriginalOnes() throws Exception {
        FilterTypeFragment page = (FilterTypeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        List<FilterSelectActivity.FilterChoice> choices = activity.getChoices(FilterType.COUNTRY);
        FilterTypeFragment.FacetAdapter adapter = page.new FacetAdapter(choices,
                activity.getFacet(FilterType.COUNTRY, true), true);
        int at = choices.get(0).id.equals("it") ? 0 : 1;
        FilterSelectActivity.FilterChoice italy = choices.get(at);
        assertFalse(FilterTypeFragment.isChoiceSelected(page, italy));

        activity.loaded = false;
        adapter.selectChoice(at, italy, FilterType.COUNTRY);
        awaitFacets();

        assertTrue(FilterTypeFragment.isChoiceSelected(page, italy));
        assertEquals(Arrays.asList("it"), activity.getFacet(FilterType.COUNTRY, false).ids);
        assertEquals(new HashSet<>(Arrays.asList("fr", "it")), new HashSet<>(activity.getFacet(FilterType.COUNTRY, true).ids));
        assertTrue(activity.getFacet(FilterType.MERCHANT, false).ids.isEmpty());
        assertEquals(1, adapter.getResultCount(italy));
    }
}
