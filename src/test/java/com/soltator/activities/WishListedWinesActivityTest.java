/*
 * Checks WishListedWinesActivity when it shows another user's wishlist. Only that user's
 * wishlisted wines should be listed, a tapped row should open the wine page, and a row's toggle
 * should wishlist the wine for the signed-in user. setUp creates the other user on the shared
 * StubServer before signing in. Each test seeds regions, wines, vintages and user vintages on the
 * server, opens the screen with arg_user_id and binds the first row by hand. The toggle test then
 * drains queued work and checks both the local database and the server.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.CountryCodeHelper;
import database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * Another user's profile wishlist shortcut: the wines that user wishlisted; a row opens the wine page,
 * its wishlist button wishlists the wine for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class WishListedWinesActivityTest {
    /**
     * Server id of the user whose wishlist is shown; the signed-in user comes from
     * WorkerTestSupport.signIn and is read as CoreApplication.getUserId().
     */
    private long otherId;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.startFacebookSdk();
        StubServer.shared();
        Map<String, Object> fields = new HashMap<>();
        // nanoTime in the address keeps the email unique on the shared server across tests.
        fields.put("email", "o" + System.nanoTime() + "@example.org");
        fields.put("password", "secret123");
        UserBackend other = CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute().body();
        otherId = other.getId();
        // Sign-in runs after the other user exists; the tests then treat otherId and the signed-in
        // user as separate accounts.
        WorkerTestSupport.signIn();
    }

    @Test
    public void listsOnlyTheOtherUsersWishlistedWinesAndOpensTheTappedOne() throws Exception {
        StubServer server = StubServer.shared();
        long region = server.addRegion("Rioja");
        // Two user vintages for the other user, a wishlisted 2016 and a 2017 only recorded, so a
        // count of 1 shows the list filters on the wishlist flag.
        long wished = server.addVintage(server.addWine("Wished Rioja", "Bodega", region, "es", 1), "2016");
        server.setWishlisted(server.addUserVintage(otherId, wished), true);
        server.addUserVintage(otherId, server.addVintage(server.addWine("Only had", "Bodega", region, "es", 1), "2017"));

        WishListedWinesActivity activity = openOthersWishlist();
        RecyclerView list = activity.recyclerView;
        RecyclerView.ViewHolder row = firstRow(list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row text joins the wine name and the vintage year.
        assertEquals("Wished Rioja 2016", ((TextView) row.itemView.findViewById(R.id.wine_name)).getText().toString());
        // The click is expected to start VintageDetailsActivity with the wished vintage's id under
        // VINTAGE_ID.
        row.itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VintageDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(wished, opened.getLongExtra("VINTAGE_ID", 0L));
    }

    @Test
    public void aRowsWishlistButtonWishlistsTheWineForTheSignedInUser() throws Exception {
        StubServer server = StubServer.shared();
        long wished = server.addVintage(server.addWine("Wished Rioja", "Bodega", server.addRegion("Rioja"), "es", 1), "2016");
        server.setWishlisted(server.addUserVintage(otherId, wished), true);

        RecyclerView.ViewHolder row = firstRow(openOthersWishlist().recyclerView);
        View button = row.itemView.findViewById(R.id.toggle);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The toggle queues work; runQueuedWork runs it so the database and server checks below
        // see its result.
        WorkerTestSupport.runQueuedWork();

        List<UserVintage> mine = DatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId())).list();
        // Exactly one local user vintage for the signed-in user, pointing at the wished vintage
        // and carrying a wishlisted_at time.
        assertEquals(1, mine.size());
        assertEquals(Long.valueOf(wished), mine.get(0).getVintage_id());
        assertNotNull(mine.get(0).getWishlisted_at());
        // The server keeps its own record, which must also hold one entry for the signed-in user
        // with wishlisted true.
        List<JsonObject> onServer = server.userVintagesOf(CoreApplication.getUserId());
        assertEquals(1, onServer.size());
        assertTrue(onServer.get(0).get("wishlisted").getAsBoolean());
    }

    private WishListedWinesActivity openOthersWishlist() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishListedWinesActivity.class);
        intent.putExtra("arg_user_id", otherId);   // as the profile's list button (ui2.ClickHandler) sends it
        return Robolectric.buildActivity(WishListedWinesActivity.class, intent).setup().get();
    }

    /**
     * Waits until the adapter has items, then creates and binds a holder for position 0 directly,
     * so the row's views and click listeners exist without a layout pass of the list.
     */
    private static RecyclerView.ViewHolder firstRow(RecyclerView list) throws InterruptedException {
        WorkerTestSupport.await(() -> list.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        return row;
    }
}
