/*
 * Walks the country-then-state picker end to end under Robolectric. setUp readies the database
 * helper and the shared stub server. The test opens the picker in COUNTRY mode inside a PickerHost
 * and waits for the search box to be enabled. It then searches, taps rows by their text and checks
 * what the host's listener receives. The host joins the three callback values with pipes, so one
 * string compare covers them all.
 */
package com.soltator.dialogfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import androidx.recyclerview.widget.RecyclerView;

import database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * Picking the United States in the country picker, then a state: the host hears the country with
 * the state.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCountryAndStateWithSearchDialogFragmentTest {

    /** The screen that opens the picker, which must take its answer. */
    public static class PickerHost extends BaseActivity
            implements SelectCountryAndStateWithSearchDialogFragment.CountryAndStateSelectListener {
        /**
         * Null until the listener fires; after that it holds countryName|countryCode|stateName
         * from the last call.
         */
        String picked;

        @Override
        public void onCountryAndStateSelected(String countryName, String countryCode, String stateName) {
            picked = countryName + "|" + countryCode + "|" + stateName;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Both are set up before any picker is built, so whatever the picker loads has a database
        // and a backend to read from.
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        StubServer.shared();
    }

    /**
     * A RecyclerView creates no child rows until it is measured and laid out. The very tall box
     * (100000 px) lets every row in the list be bound as a child, so tap can find it.
     */
    private static RecyclerView rows(SelectCountryAndStateWithSearchDialogFragment dialog) {
        RecyclerView list = dialog.binding.rvCountriesOrStates;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100000);
        return list;
    }

    /**
     * Clicks the first child row whose text1 equals the name exactly. Rows outside the laid-out
     * area are not children and cannot be found, and a miss fails with the missing name.
     */
    private static void tap(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(android.R.id.text1);
            if (name.equals(row.getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void theUnitedStatesLeadsToTheStatesAndTheStateIsReported() throws Exception {
        PickerHost host = Robolectric.buildActivity(PickerHost.class).setup().get();
        SelectCountryAndStateWithSearchDialogFragment dialog = SelectCountryAndStateWithSearchDialogFragment.Factory
                .newInstance(null, SelectCountryAndStateWithSearchDialogFragment.SelectionType.COUNTRY);
        dialog.show(host.getSupportFragmentManager(), "picker");
        ShadowLooper.idleMainLooper();
        // The search view stays disabled until the countries are loaded. This polls up to 250
        // times at 20 ms (about 5 s), idling the looper each round so posted results get applied.
        for (int i = 0; i < 250 && !dialog.binding.search.isEnabled(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(dialog.binding.search.isEnabled());

        // Passing false filters the list without submitting the query.
        dialog.binding.search.setQuery("United States", false);
        ShadowLooper.idleMainLooper();
        tap(rows(dialog), "United States");
        ShadowLooper.idleMainLooper();
        // Tapping a country that has states switches the view model to state mode, and the same
        // list now holds that country's states.
        assertEquals(Boolean.TRUE, dialog.viewModel.isState().getValue());

        tap(rows(dialog), "Alaska");
        ShadowLooper.idleMainLooper();

        // The country code arrives lowercase as us. After reporting, the dialog dismisses itself,
        // so it is either being removed or already detached.
        assertEquals("United States|us|Alaska", host.picked);
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }
}
