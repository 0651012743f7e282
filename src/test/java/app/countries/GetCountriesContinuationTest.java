/*
 * Checks that the view model's suspend country fetch ends with one list in three places: its
 * LiveData, the country table and its static cache. The fetch is called from Java through
 * runBlocking. Then the main looper is drained before anything is read.
 */
package app.countries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import api.CountryCodeHelper;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.viewmodels.SelectCountryViewModel;

import database.DatabaseHelper;

import java.util.List;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * The country picker's list: fetched from the stand-in server, stored, and posted sorted by name.
 */
@RunWith(RobolectricTestRunner.class)
public class GetCountriesContinuationTest {

    @Test
    public void theCountriesAreStoredAndPostedByName() throws Exception {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        // The table is emptied first, so the row count compared below comes only from this fetch.
        DatabaseHelper.clearAll();
        StubServer.shared();
        SelectCountryViewModel viewModel = new SelectCountryViewModel(CountryCodeHelper.getRestInterface());

        // runBlocking holds the test thread until the suspend call finishes. The lambda hands the
        // runBlocking coroutine's continuation straight to getCountries, so its suspension is
        // resumed there.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> viewModel.getCountries(continuation));
        // A value posted to the LiveData is queued on the main looper and is only seen by getValue
        // after this drain.
        ShadowLooper.idleMainLooper();

        List<Country> countries = viewModel.getCountries().getValue();
        // The expected size is the number of ISO country codes the JVM knows, one country per
        // code.
        assertEquals(Locale.getISOCountries().length, countries.size());
        assertEquals(countries.size(), DatabaseHelper.getCountryDao().count());
        // Only the first two names are compared, so this checks ascending order at the head of the
        // list.
        assertTrue(countries.get(0).name.compareTo(countries.get(1).name) <= 0);
        assertEquals(countries, SelectCountryViewModel.getCachedCountries());
    }
}
