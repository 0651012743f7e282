/*
 * Opens the top list details activity with a "TopListId" extra through a shared helper that waits
 * for the activity's topList value. One test seeds the stub server with a rated Australian wine,
 * fetches the server's first top list for that country, and checks the title, the details
 * fragment, the header description and that the list was stored in the local database. The other
 * opens an id the server does not hold and checks that the activity finishes.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import api.CountryCodeHelper;
import database.DatabaseHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/** A top list card opens the list's screen: the list loaded, kept locally and shown; a missing one closes it. */
@RunWith(RobolectricTestRunner.class)
public class TopListsDetailsActivityTest {

    /**
     * Runs setup(), then polls up to 200 times, 25 ms apart (about five seconds), until topList
     * has a value, idling the main looper each round so work posted back to it runs. If no list
     * arrives, the loop runs to its limit and the caller checks whatever state is left.
     */
    private static TopListsDetailsActivity open(long topListId) throws InterruptedException {
        // As the top lists card starts it.
        Intent intent = new Intent();
        intent.setClassName(CoreApplication.getInstance(), "com.soltator.activities.TopListsDetailsActivity");
        intent.putExtra("TopListId", topListId);
        ActivityController<TopListsDetailsActivity> controller = Robolectric.buildActivity(TopListsDetailsActivity.class, intent).setup();
        TopListsDetailsActivity activity = controller.get();
        for (int i = 0; i < 200 && activity.topList.getValue() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final idle after the loop runs whatever was posted when the value arrived, such as
        // view updates and fragment transactions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheListAndKeepsItLocally() throws Exception {
        StubServer server = StubServer.shared();
        // Empties the local database, so the final DAO check cannot be satisfied by a list stored
        // by an earlier test.
        DatabaseHelper.clearAll();
        long vintageId = server.addVintage(server.addWine("Card Syrah", "Card Winery", server.addRegion("Barossa"), "au", 1), "2019");
        server.addReview(9, vintageId, 4.4f, "Dark fruit");
        // Expected values come from the same stub server the activity queries, with the same
        // language, kind and country arguments. The test therefore does not depend on how the
        // server builds its lists.
        List<TopListBackend> lists = CountryCodeHelper.getRestInterface()
                .getTopLists(CoreApplication.getLanguage(), "computational", "au", null, false).execute().body();
        TopListBackend list = lists.get(0);

        TopListsDetailsActivity activity = open(list.getId());

        assertEquals(list.getName(), activity.getTitle().toString());
        assertNotNull(activity.detailsFragment);
        assertTrue(activity.detailsFragment.isAdded());
        // A list without a description is expected to show empty text, not "null".
        assertEquals(list.getDescription() == null ? "" : list.getDescription(), activity.binding.header.description.getText().toString());
        assertNotNull(DatabaseHelper.getTopListDao().load(list.getId()));
    }

    @Test
    public void aListTheServerDoesNotHaveClosesTheScreen() throws Exception {
        StubServer.shared();
        // No test adds this id to the stub server, so the load finds nothing.
        assertTrue(open(987654321L).isFinishing());
    }
}
