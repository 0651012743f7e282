/*
 * Inserts two grapes, Syrah then Merlot, takes the intent the taste profile's grape sub-header
 * starts from UserPreferenceActivityTest, and builds the grape browser from it. After the main
 * looper idles, it reads the GrapeFragment's list and taps its first row, then checks the grape
 * page intent. Last, it fires the toolbar's done action and checks the result code and that the
 * browser is finishing.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.fragments.GrapeFragment;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;

/**
 * The taste profile opened on grapes (its "tried" count read from the rated grapes table) opens
 * the grape browser from the section's sub-header, which lists the
 * stored grapes A to Z; a tap opens that grape's page, done closes the browser with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class GrapeBrowserActivityTest {

    @Test
    public void theGrapesSectionOpensTheBrowserWhoseGrapeOpensItsPage() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        // Inserted out of alphabetical order, so Merlot at position 0 shows that the list is
        // sorted by name and not by insertion.
        for (String name : new String[]{"Syrah", "Merlot"}) {
            Grape grape = new Grape();
            grape.setName(name);
            DatabaseHelper.getGrapeDao().insert(grape);
        }
        Intent started = UserPreferenceActivityTest.subHeaderStart(ObjectTypeId.GRAPE);
        GrapeBrowserActivity browser = Robolectric.buildActivity(GrapeBrowserActivity.class, started).setup().get();
        // Lets the fragment load and fill its list before the test reads it.
        ShadowLooper.idleMainLooper();
        ListView list = ((GrapeFragment) browser.getSupportFragmentManager().findFragmentById(R.id.container)).listView;
        assertEquals("Merlot", ((Grape) list.getItemAtPosition(0)).getName());
        // Calls the list's item click listener for position 0, the Merlot row.
        list.performItemClick(null, 0, 0);
        Intent page = shadowOf(browser).getNextStartedActivity();
        assertEquals(GrapePageDetailActivity.class.getName(), page.getComponent().getClassName());
        // The extra must carry the stored id of the grape at position 0; 0L is the default if the
        // extra is missing.
        assertEquals(((Grape) list.getItemAtPosition(0)).getId(), (Long) page.getLongExtra("object_id", 0L));

        ((Toolbar) browser.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_done, 0);
        // The done menu action fired just above must set RESULT_OK and finish the browser.
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        assertTrue(browser.isFinishing());
    }
}
