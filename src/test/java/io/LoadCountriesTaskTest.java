/*
 * Seeds a Portugal row with an old name, opens the country dialog, waits for its load task to
 * fetch and store the backend's countries, then checks that the table holds one row per ISO
 * country, the old name is replaced, and the adapter lists the names in ascending order.
 */
package io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.dialogfragments.SelectCountryDialogFragment;

import database.DatabaseHelper;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The country dialog: the backend's countries are stored, then listed by name from the database. */
@RunWith(RobolectricTestRunner.class)
public class LoadCountriesTaskTest {

    @Test
    public void dialogListsTheStoredCountriesByNameOnceFetched() throws Exception {
        // StubServer.shared() is called first so the backend the dialog's task fetches from is
        // ready.
        StubServer.shared();
        DatabaseHelper.clearAll();
        // The count and name checks below require this pt row to be overwritten, not kept beside a
        // second pt row.
        Country stale = new Country();
        stale.setCode("pt");
        stale.setName("Old name");
        DatabaseHelper.getCountryDao().insert(stale);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectCountryDialogFragment dialog = new SelectCountryDialogFragment();
        dialog.showNow(activity.getSupportFragmentManager(), "countries");
        // Polls for at most 200 rounds of 25 ms, about five seconds, while the task is set; each
        // round idles the main looper so the task's result posted there is delivered and loadTask
        // can be cleared.
        for (int i = 0; i < 200 && dialog.loadTask != null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(dialog.loadTask);

        int known = Locale.getISOCountries().length;
        assertEquals(known, DatabaseHelper.getCountryDao().count());
        assertEquals("Portugal", DatabaseHelper.getCountryDao().queryBuilder()
                .where(CountryDao.Properties.Code.eq("pt")).unique().getName());
        assertEquals(known, dialog.adapter.getCount());
        // Each neighbouring pair is compared, and compareTo <= 0 lets equal names stand side by
        // side.
        for (int i = 1; i < dialog.adapter.getCount(); i++) {
            assertTrue(dialog.adapter.getItem(i - 1).compareTo(dialog.adapter.getItem(i)) <= 0);
        }
    }
}
