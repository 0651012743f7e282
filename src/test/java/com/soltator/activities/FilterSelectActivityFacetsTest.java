/*
 * Tests the filter screen's facets, which it asks for from StubServer's explore for the search it
 * was opened with. setUp adds one French and one Italian wine under a style no other test uses,
 * plus a merchant offer on the French one. It then opens the screen with that style as its search
 * and waits until loaded. Before each action that asks for new facets, the test sets
 * activity.loaded to false, so awaitFacets waits for the new answer rather than returning on the
 * old one. getFacet with true reads the facets of the search as first opened, and with false those
 * of the search as edited.
 */
package com.soltator.activities;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.fragments.FilterFacetFragment;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.restmanager.vivinomodels.Facet;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.filters.FilterType;
import stubs.server.StubServer;

/**
 * The filter screen's facets: asked from the stand-in server's explore for the search as it is;
 * its facet pages open into a kind's values, and a tapped value narrows the search; a value without
 * wines in the search as edited asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterSelectActivityFacetsTest {
    /**
     * The screen under test, the merchant whose offer is on the French wine, and the French wine's
     * region id.
     */
    private FilterSelectActivity activity;
    private long merchantId;
    private long frenchRegion;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        // A style of its own, so only this test's wines match the search.
        long style = 900000 + (System.nanoTime() % 90000);
        frenchRegion = server.addRegion("Facet region");
        long french = server.addVintage(server.addWine("Facet red", "Facet winery", frenchRegion, "fr", style), "2019");
        server.addVintage(server.addWine("Facet white", "Facet winery", server.addRegion("Facet region it"), "it", style), "2020");
        // The merchant id is drawn the same way so this merchant's facet count holds only this
        // test's offer.
        merchantId = 70000 + (System.nanoTime() % 10000);
        server.addMerchantOffer(merchantId, french);

        WineExplorerSearch search = new WineExplorerSearch();
        search.wine_style_ids = new ArrayList<>(Arrays.asList(style));
        activity = Robolectric.buildActivity(FilterSelectActivity.class,
                new Intent().putExtra("we_search", search)).setup().get();
        awaitFacets();
    }

    private void awaitFacets() throws InterruptedException {
        // isLoaded turns true once the requested facets are in; the assertion reports a timeout of
        // await.
        await(activity::isLoaded);
        assertTrue(activity.isLoaded());
    }

    @Test
    public void facetsCountTheSearchsWinesByCountryAndMerchant() {
        Facet countries = activity.getFacet(FilterType.COUNTRY, false);
        assertEquals(new HashSet<>(Arrays.asList("fr", "it")), new HashSet<>(countries.ids));
        // One wine per country, so each count is 1; only the French vintage has a merchant offer.
        assertEquals(Arrays.asList(1, 1), countries.results);
        assertEquals(Arrays.asList(String.valueOf(merchantId)), activity.getFacet(FilterType.MERCHANT, false).ids);
    }

    @Test
    public void choosingACountryNarrowsTheFacetsButNotTheOriginalOnes() throws Exception {
        FilterTypeFragment page = (FilterTypeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        List<FilterSelectActivity.FilterChoice> choices = activity.getChoices(FilterType.COUNTRY);
        // The adapter is given the facet of the original search, as the country page would build
        // it.
        FilterTypeFragment.FacetAdapter adapter = page.new FacetAdapter(choices,
                activity.getFacet(FilterType.COUNTRY, true), true);
        // The order of the two countries is not fixed, so Italy's position is looked up.
        int at = choices.get(0).id.equals("it") ? 0 : 1;
        FilterSelectActivity.FilterChoice italy = choices.get(at);
        assertFalse(FilterTypeFragment.isChoiceSelected(page, italy));

        activity.loaded = false;
        adapter.selectChoice(at, italy, FilterType.COUNTRY);
        awaitFacets();

        assertTrue(FilterTypeFragment.isChoiceSelected(page, italy));
        // After choosing Italy the edited facets hold only Italy and no merchant, since the offer
        // is on the French wine. The original facets still list both countries.
        assertEquals(Arrays.asList("it"), activity.getFacet(FilterType.COUNTRY, false).ids);
        assertEquals(new HashSet<>(Arrays.asList("fr", "it")), new HashSet<>(activity.getFacet(FilterType.COUNTRY, true).ids));
        assertTrue(activity.getFacet(FilterType.MERCHANT, false).ids.isEmpty());
        assertEquals(1, adapter.getResultCount(italy));
    }

    @Test
    public void aRecreatedScreenKeepsTheChoiceAndTheOriginalCountries() throws Exception {
        // A fresh screen from the same intent, so this test starts from the unedited search and
        // keeps its own controller to recreate.
        ActivityController<FilterSelectActivity> controller = Robolectric.buildActivity(FilterSelectActivity.class, activity.getIntent()).setup();
        activity = controller.get();
        awaitFacets();
        FilterTypeFragment page = (FilterTypeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        List<FilterSelectActivity.FilterChoice> choices = activity.getChoices(FilterType.COUNTRY);
        int at = choices.get(0).id.equals("it") ? 0 : 1;
        activity.loaded = false;
        page.new FacetAdapter(choices, activity.getFacet(FilterType.COUNTRY, true), true).selectChoice(at, choices.get(at), FilterType.COUNTRY);
        awaitFacets();

        // Recreating the screen must restore both the Italy choice and the original countries, not
        // ask again from the opening search only.
        controller.recreate();
        activity = controller.get();
        awaitFacets();

        assertEquals(Arrays.asList("it"), activity.getFacet(FilterType.COUNTRY, false).ids);
        assertEquals(new HashSet<>(Arrays.asList("fr", "it")), new HashSet<>(activity.getFacet(FilterType.COUNTRY, true).ids));
    }

    /** Makes and binds the row at position, as the list would. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Binding outside the list lets any position be read without laying the list out.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** The filter screen's page of the kind's facet. */
    private FilterFacetFragment facetPage(FilterType kind) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FilterFacetFragment && ((FilterFacetFragment) fragment).filterType == kind) {
                return (FilterFacetFragment) fragment;
            }
        }
        // Null when the screen has no facet page of that kind.
        return null;
    }

    /** Taps the list's row that reads text; facets asked after it are awaited with awaitFacets. */
    private void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = row(list, i);
            // The row is matched on its whole text, count included, such as "Italy (1)".
            if (text.equals(((TextView) row.itemView).getText().toString())) {
                // Set before the click, because the click may ask for new facets that awaitFacets
                // must wait for.
                activity.loaded = false;
                row.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void aRegionWithoutWinesInTheChosenCountryAsksFirstAndOnlyContinueChoosesIt() throws Exception {
        RecyclerView countries = facetPage(FilterType.COUNTRY).facetList;
        // The "Countries" row is the page's heading; tapping it opens the list of country values.
        tapRow(countries, "Countries");
        awaitFacets();
        tapRow(countries, "Italy (1)");
        awaitFacets();
        RecyclerView regions = facetPage(FilterType.REGION).facetList;
        tapRow(regions, "Regions");
        awaitFacets();

        // The French region has no wine left among Italy's: its tap asks first.
        tapRow(regions, frenchRegion + " (0)");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The negative button leaves the search's region ids without the French region.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.search.region_ids != null && activity.search.region_ids.contains(frenchRegion));

        tapRow(regions, frenchRegion + " (0)");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitFacets();
        assertEquals(Arrays.asList(frenchRegion), activity.search.region_ids);
    }

    @Test
    public void theCountryPageOpensIntoTheCountriesAndATapNarrowsTheSearch() throws Exception {
        FilterFacetFragment countries = facetPage(FilterType.COUNTRY);
        RecyclerView list = countries.facetList;
        RecyclerView.ViewHolder kind = row(list, 0);
        assertEquals("Countries", ((TextView) kind.itemView).getText().toString());
        activity.loaded = false;
        kind.itemView.performClick();
        awaitFacets();   // the facets the tap asks for, so they are not taken for the choice's

        // After opening, the list holds just the two countries, the heading row gone.
        assertEquals(2, list.getAdapter().getItemCount());
        int at = "Italy (1)".equals(((TextView) row(list, 0).itemView).getText().toString()) ? 0 : 1;
        RecyclerView.ViewHolder italy = row(list, at);
        assertEquals("Italy (1)", ((TextView) italy.itemView).getText().toString());
        activity.loaded = false;
        italy.itemView.performClick();
        awaitFacets();

        // Finishing puts the edited search into the result intent under "we_search", with Italy's
        // code as its only country.
        activity.finish();
        WineExplorerSearch returned = (WineExplorerSearch) org.robolectric.Shadows.shadowOf(activity).getResultIntent().getSerializableExtra("we_search");
        assertEquals(Arrays.asList("it"), returned.country_codes);
        assertEquals(Arrays.asList("it"), activity.getFacet(FilterType.COUNTRY, false).ids);
    }
}
