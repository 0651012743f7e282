/*
 * Seeds the database with two merchants and StubServer with two wines, only one of which "Bottles
 * & Co" offers, then drives the merchants list and the explore results screen it starts. Merchants
 * go straight in through the DAO. The list is laid out by hand so view holders exist, and the
 * first row is clicked. The results activity is then built from the very intent that click
 * started, and the test polls until its pending call clears.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.ExploreResultsActivity;
import com.soltator.databasemanager.vivinomodels.Merchant;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import database.DatabaseHelper;
import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * The merchants list: a tap on a merchant opens the explore results of that merchant's wines.
 */
@RunWith(RobolectricTestRunner.class)
public class AllMerchantsActivityTest {

    /**
     * Inserts a merchant with only its name set and returns the row id the DAO assigns, which is
     * later compared with adapter items and intent extras.
     */
    private static long merchant(String name) {
        Merchant merchant = new Merchant();
        merchant.setName(name);
        return DatabaseHelper.getDaoSession().getMerchantDao().insert(merchant);
    }

    @Test
    public void tappingAMerchantOpensItsWines() throws Exception {
        // init has to come before clearAll and before the DAO calls in merchant(), which all go
        // through DatabaseHelper's session.
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
        StubServer server = StubServer.shared();
        long region = server.addRegion("Merchant Hills");
        long offered = server.addVintage(server.addWine("Cuvee Offerte", "Maison A", region, "fr", 2), "2020");
        // No merchant offers this second wine, so its absence from the results shows they are
        // filtered by merchant.
        server.addVintage(server.addWine("Cuvee Absente", "Maison B", region, "fr", 2), "2020");
        long zinc = merchant("Zinc Wines");
        long bottles = merchant("Bottles & Co");
        server.addMerchantOffer(bottles, offered);

        AllMerchantsActivity merchants = Robolectric.buildActivity(AllMerchantsActivity.class).setup().get();
        RecyclerView list = merchants.findViewById(R.id.merchants_list);
        // Robolectric gives the RecyclerView no size on its own, so it would bind no view holders
        // and findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Zinc was inserted first yet sits at position 1, so the row clicked at position 0 below
        // is Bottles & Co.
        assertEquals(Long.valueOf(zinc), merchants.adapter.merchants.get(1).getId());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(merchants).getNextStartedActivity();
        assertEquals(ExploreResultsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(bottles, started.getLongExtra("merchant_id", -1));

        ExploreResultsActivity results = Robolectric.buildActivity(ExploreResultsActivity.class, started).setup().get();
        // Polls up to 100 times with 20 ms sleeps, about 2 seconds at most, idling the main looper
        // each round so a callback posted by the finished call can run and clear pendingCall.
        for (int i = 0; i < 100 && results.pendingCall != null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // One more idle after the loop runs anything the last callback posted before the
        // assertions.
        ShadowLooper.idleMainLooper();
        assertNull(results.pendingCall);
        assertEquals(Collections.singletonList("Cuvee Offerte 2020"), results.results);
    }
}
