package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import java.util.HashMap;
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

/** Another user's profile wishlist shortcut: the wines that user wishlisted; a row opens the wine page. */
@RunWith(RobolectricTestRunner.class)
public class WishListedWinesActivityTest {
    private long otherId;

    @Before
    public void setUp() throws Exception {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
        StubServer.shared();
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", "o" + System.nanoTime() + "@example.org");
        fields.put("password", "secret123");
        UserBackend other = CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute().body();
        otherId = other.getId();
        WorkerTestSupport.signIn();
    }

    @Test
    public void listsOnlyTheOtherUsersWishlistedWinesAndOpensTheTappedOne() throws Exception {
        StubServer server = StubServer.shared();
        long region = server.addRegion("Rioja");
        long wished = server.addVintage(server.addWine("Wished Rioja", "Bodega", region, "es", 1), "2016");
        server.setWishlisted(server.addUserVintage(otherId, wished), true);
        server.addUserVintage(otherId, server.addVintage(server.addWine("Only had", "Bodega", region, "es", 1), "2017"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishListedWinesActivity.class);
        intent.putExtra("arg_user_id", otherId);   // as the profile's list button (ui2.ClickHandler) sends it
        WishListedWinesActivity activity = Robolectric.buildActivity(WishListedWinesActivity.class, intent).setup().get();
        RecyclerView list = activity.recyclerView;
        WorkerTestSupport.await(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Wished Rioja 2016", ((TextView) row.itemView.findViewById(R.id.wine_name)).getText().toString());
        row.itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VintageDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(wished, opened.getLongExtra("VINTAGE_ID", 0L));
    }
}
