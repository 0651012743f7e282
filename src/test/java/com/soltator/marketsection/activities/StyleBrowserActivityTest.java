/*
 * Tests StyleBrowserActivity opened with the STYLE object type. openOnTwoStylesOf stores a region
 * and two WineStyle rows tied to it, builds the activity and lays out its RecyclerView so that
 * view holders exist to be tapped. The two tests differ in whether the region has a country.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import soltator.web.app.R;

/**
 * Browsing all wine styles: the stored styles are listed, and tapping one the user has not rated
 * opens that style's page.
 */
@RunWith(RobolectricTestRunner.class)
public class StyleBrowserActivityTest {

    @Test
    public void listsStoredStylesAndOpensTheTappedStylesPage() {
        WorkerTestSupport.setUp();
        Region bordeaux = new Region();
        bordeaux.setId(7L);
        bordeaux.setName("Bordeaux");
        bordeaux.setCountry("fr");
        StyleBrowserActivity activity = openOnTwoStylesOf(bordeaux, 1L);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());

        // Position 1 is the second row; with styles 1 and 2 stored, the expected page is for style
        // 2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Runs main-looper tasks due within the next 200 ms, so a click handled after a delay has
        // started its page before the intent is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StylePageDetailActivity.class.getName(), started.getComponent().getClassName());
        // -1 as the default makes a missing "object_id" fail.
        assertEquals(2L, started.getLongExtra("object_id", -1));
    }

    @Test
    public void stylesOfARegionWithoutCountryAreListed() {
        WorkerTestSupport.setUp();
        Region region = new Region();
        region.setId(8L);
        region.setName("Somewhere");
        RecyclerView list = openOnTwoStylesOf(region, 3L).findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Stores region with the styles firstId and firstId + 1 in it, then opens the style browser with its list laid out. */
    private static StyleBrowserActivity openOnTwoStylesOf(Region region, long firstId) {
        DatabaseHelper.getRegionDao().insert(region);
        // Runs twice, for firstId and firstId + 1.
        for (long id = firstId; id <= firstId + 1; id++) {
            WineStyle style = new WineStyle();
            style.setId(id);
            style.setName("Style " + id);
            // Ties each style to the region just stored.
            style.region_id = region.getId();
            DatabaseHelper.getWineStyleDao().insert(style);
        }

        Intent intent = new Intent().putExtra("object_type", ObjectTypeId.STYLE);
        StyleBrowserActivity activity = Robolectric.buildActivity(StyleBrowserActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Without a measure and a 1000 by 2000 layout the RecyclerView creates no view holders,
        // and findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return activity;
    }
}
