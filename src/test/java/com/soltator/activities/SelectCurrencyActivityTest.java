/*
 * Checks SelectCurrencyActivity and SelectCategoryActivity. Each lists its choices in a ListView
 * under header rows and, on a tap, finishes with RESULT_OK and the chosen value in the result
 * Intent. When currencies are stored, the list is built from the DbCurrency table; when none are
 * stored, they are fetched, stored and then listed. positionOf finds a row by equality, so the
 * tests need not assume where the headers fall.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.soltator.databasemanager.vivinomodels.DbCurrency;

import database.DatabaseHelper;

import java.util.Currency;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * The currency and place-category pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCurrencyActivityTest {

    @Before
    public void setUp() throws Exception {
        PriceTestSupport.setUp();
        // Only the call matters here; the returned server is not kept.
        StubServer.shared();
    }

    /**
     * Returns the first position whose item equals the given one, using item.equals, so both
     * String headers and Currency rows can be found. A missing item fails the test with an
     * AssertionError rather than returning -1.
     */
    private static int positionOf(ListAdapter adapter, Object item) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (item.equals(adapter.getItem(i))) {
                return i;
            }
        }
        throw new AssertionError(item + " not listed");
    }

    @Test
    public void storedCurrenciesAreListedByLetterAndATapReturnsTheCode() {
        for (String code : new String[] {"USD", "EUR", "DKK"}) {
            DatabaseHelper.getDaoSession().getDbCurrencyDao().insert(new DbCurrency(null, Currency.getInstance(code)));
        }
        Intent intent = new Intent(PriceTestSupport.context(), SelectCurrencyActivity.class)
                .putExtra("CurrencyCode", "EUR");
        SelectCurrencyActivity activity = Robolectric.buildActivity(SelectCurrencyActivity.class, intent).setup().get();

        ListAdapter adapter = activity.currencyList.getAdapter();
        // Danish Krone, Euro, US Dollar: three letters, each a header and one row.
        assertEquals(6, adapter.getCount());
        assertEquals("D", adapter.getItem(0));
        assertEquals(Currency.getInstance("DKK"), adapter.getItem(1));
        assertEquals("E", adapter.getItem(2));
        // That puts the euro row at 3 and the dollar row at 5, each following its letter header.
        assertEquals("U", adapter.getItem(4));

        ListView list = activity.currencyList;
        int euro = positionOf(adapter, Currency.getInstance("EUR"));
        // With a null view, performItemClick still calls the list's item click listener with the
        // given position and id.
        list.performItemClick(null, euro, euro);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("EUR", shadowOf(activity).getResultIntent().getStringExtra("CurrencyCode"));
    }

    @Test
    public void withNoStoredCurrenciesTheyAreFetchedStoredAndListed() throws Exception {
        SelectCurrencyActivity activity = Robolectric.buildActivity(SelectCurrencyActivity.class,
                new Intent(PriceTestSupport.context(), SelectCurrencyActivity.class)).setup().get();

        // Waits up to 50 rounds of 100 ms for the fetch to set an adapter, running posted
        // main-thread work each round.
        for (int i = 0; i < 50 && activity.currencyList.getAdapter() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        // More than 100 stored rows shows the fetched list was written to the database.
        assertTrue(DatabaseHelper.getDaoSession().getDbCurrencyDao().count() > 100);
        ListAdapter adapter = activity.currencyList.getAdapter();
        // positionOf throws if JPY is absent, so the call alone is the check.
        positionOf(adapter, Currency.getInstance("JPY"));
    }

    @Test
    public void aTappedCategoryIsReturned() {
        SelectCategoryActivity activity = Robolectric.buildActivity(SelectCategoryActivity.class,
                new Intent(PriceTestSupport.context(), SelectCategoryActivity.class)).setup().get();
        ListAdapter adapter = activity.categoryList.getAdapter();
        String[] publicPlaces = activity.getResources().getStringArray(soltator.web.app.R.array.category_public_list);
        int position = positionOf(adapter, publicPlaces[0]);
        // Position 0 is a section header; it must report as disabled so it cannot be picked.
        assertTrue("the header above is no choice", !adapter.isEnabled(0));

        activity.categoryList.performItemClick(null, position, position);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(publicPlaces[0], shadowOf(activity).getResultIntent().getStringExtra("category"));
    }
}
