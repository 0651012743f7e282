/*
 * Fills the local Country and Region tables through DatabaseHelper and starts
 * RegionBrowserActivity over them, reading its adapter's rows. The first test checks the country
 * rows, the rows shown for a typed query, and that tapping a region row starts
 * RegionDetailActivity with the region's id in "object_id". The second test signs in and runs
 * SplashActivity until countries are stored. It then opens the browser with the intent the taste
 * profile's regions sub-header starts, and expects only the country of the one stored region.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.SplashActivity;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import database.DatabaseHelper;
import soltator.web.app.R;

/**
 * The region browser lists the countries with their numbers of stored regions; typing shows the
 * regions whose names start with the text under their country, and a tapped region opens its
 * detail. A signed-in start stores the countries, so the taste profile's regions sub-header opens
 * the browser on the countries of the regions stored.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionBrowserActivityTest {

    /**
     * Inserts one region with no sub-regions, tied to its country by the country code.
     */
    private static void region(long id, String name, String country) {
        Region region = new Region();
        region.setId(id);
        region.setName(name);
        region.setCountry(country);
        region.sub_regions_count = 0;
        DatabaseHelper.getRegionDao().insert(region);
    }

    @Test
    public void countriesThenTypedRegionsAndATapOpensTheRegion() {
        WorkerTestSupport.setUp();
        for (String[] c : new String[][]{{"fr", "France"}, {"it", "Italy"}}) {
            Country country = new Country();
            country.code = c[0];
            country.name = c[1];
            country.regions_count = 2;
            DatabaseHelper.getCountryDao().insert(country);
        }
        region(11L, "Bordeaux", "fr");
        region(12L, "Alsace", "fr");
        region(13L, "Bolgheri", "it");

        RegionBrowserActivity activity = Robolectric.buildActivity(RegionBrowserActivity.class).setup().get();
        // Two countries give two rows, France first and Italy second.
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(2, activity.adapter.getItem(0).subRegionCount);
        assertEquals("Italy", activity.adapter.getItem(1).region.name);

        // "bo" matches Bordeaux and Bolgheri but not Alsace, so the match is case-insensitive.
        // Each match shows under its country, giving four rows: France, Bordeaux, Italy, Bolgheri.
        activity.searchView.setQuery("bo", false);
        assertEquals(4, activity.adapter.getItemCount());
        assertEquals("Bordeaux", activity.adapter.getItem(1).region.name);
        assertEquals("Bolgheri", activity.adapter.getItem(3).region.name);

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // measure(0, 0) passes UNSPECIFIED specs, and layout gives a fixed area so a view holder
        // exists at position 1 to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegionDetailActivity.class.getName(), started.getComponent().getClassName());
        // Position 1 is Bordeaux, so its id 11 is passed.
        assertEquals(11L, started.getLongExtra("object_id", -1));
    }

    @Test
    public void aSignedInStartStoresTheCountriesTheTasteProfilesRegionBrowserLists() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        // Only one region is stored, in "es", so the browser should list just its country.
        region(21L, "Rioja", "es");
        // A signed-in splash start is expected to store the countries, so the test polls until the
        // country table has rows.
        Robolectric.buildActivity(SplashActivity.class).setup();
        WorkerTestSupport.await(() -> DatabaseHelper.getCountryDao().count() > 0);

        // UserPreferenceActivityTest builds the intent that the REGION sub-header starts.
        Intent started = UserPreferenceActivityTest.subHeaderStart(ObjectTypeId.REGION);
        RegionBrowserActivity browser = Robolectric.buildActivity(RegionBrowserActivity.class, started).setup().get();
        assertEquals(1, browser.adapter.getItemCount());
        // The row's name, "Spain", comes from the countries stored for the code "es".
        assertEquals("Spain", browser.adapter.getItem(0).region.name);
    }
}
