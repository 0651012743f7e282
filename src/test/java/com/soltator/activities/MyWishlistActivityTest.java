/*
 * Checks that MyWishlistActivity lists only rows that belong to the signed-in user and have a
 * wishlisted_at time, ordered by that time from latest to earliest. It also checks that tapping a
 * row starts VintageDetailsActivity with that row's vintage id. setUp empties the database and
 * signs a user in, and store writes the rows under that user's id. The test then builds the
 * activity and binds adapter rows by hand to read their names.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import soltator.web.app.R;

/** The profile's wishlist shortcut: the user's own wishlisted wines, the latest first; a row opens the wine page. */
@RunWith(RobolectricTestRunner.class)
public class MyWishlistActivityTest {
    private UserBackend user;

    @Before
    public void setUp() throws Exception {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        // Clearing after init keeps rows stored by an earlier test out of this one's list, so the
        // count of 2 below holds.
        DatabaseHelper.clearAll();
        // The signed-in user's id is the one rows are stored under and the one the list is
        // expected to filter by.
        user = WorkerTestSupport.signIn();
    }

    /**
     * Each call writes two rows: the vintage, replaced if the id already exists, and a
     * user-vintage link with the user and the wishlist time; a null time marks a row that must
     * stay off the list.
     */
    private void store(long vintageId, String name, long userId, Date wishlistedAt) {
        Vintage vintage = new Vintage();
        vintage.setId(vintageId);
        vintage.setName(name);
        DatabaseHelper.getVintageDao().insertOrReplace(vintage);
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(userId);
        userVintage.setVintage_id(vintageId);
        userVintage.setWishlisted_at(wishlistedAt);
        DatabaseHelper.getUserVintageDao().insert(userVintage);
    }

    @Test
    public void listsOnlyTheUsersWishlistedWinesLatestFirstAndOpensTheTappedOne() {
        long me = user.getId();
        store(101L, "Older wish", me, new Date(1000L));
        store(102L, "Newer wish", me, new Date(2000L));
        store(103L, "Only rated", me, null);
        // Row 103 has no wishlist time and row 104 belongs to user me + 1, so of the four rows
        // only 101 and 102 qualify.
        store(104L, "Someone else's wish", me + 1, new Date(3000L));

        MyWishlistActivity activity = Robolectric.buildActivity(MyWishlistActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWishlistActivity.class)).setup().get();

        RecyclerView list = activity.recyclerView;
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // Creating and binding view holders directly reads the text the adapter gives positions 0
        // and 1 without having to lay out the list.
        RecyclerView.ViewHolder first = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        // Row 102 was wishlisted at 2000 ms and row 101 at 1000 ms, so latest-first order puts
        // "Newer wish" at position 0.
        assertEquals("Newer wish", ((TextView) first.itemView.findViewById(R.id.wine_name)).getText().toString());
        RecyclerView.ViewHolder second = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(second, 1);
        assertEquals("Older wish", ((TextView) second.itemView.findViewById(R.id.wine_name)).getText().toString());

        // The clicked row is the one bound to "Older wish", so the started intent must carry
        // vintage 101; 0 is only the default for a missing extra.
        second.itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VintageDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(101L, opened.getLongExtra("VINTAGE_ID", 0L));
    }
}
