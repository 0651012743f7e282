/*
 * Checks that creating the main screen makes its view model load the wine clubs for the user's
 * country. The default locale is set to Germany before the test and restored afterwards, so its
 * country matches the de club added to the stub server.
 */
package com.soltator.viewModels;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.soltator.activities.MainActivity;
import com.soltator.jsonModels.WineClub;
import com.soltator.workers.WorkerTestSupport;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The main screen's model asks for the wine clubs of the user's country as the screen is created.
 */
@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {
    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        // The previous locale is kept so tearDown can restore it for later tests.
        Locale.setDefault(Locale.GERMANY);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void theClubsOfTheUsersCountryAreLoaded() throws Exception {
        StubServer server = StubServer.shared();
        // Only the returned id is used below, to recognise this club among the loaded ones.
        long clubId = server.addWineClub("de", "EUR", 20, "0", new int[] {6}, new String[] {"90"});

        WorkerTestSupport.signIn();
        MainViewModel model = Robolectric.buildActivity(MainActivity.class).setup().get().viewModel;
        // clubs is filled asynchronously, so the test polls until it is set.
        await(() -> model.clubs != null);

        assertNotNull(model.clubs);
        boolean found = false;
        for (WineClub club : model.clubs.clubs) {
            // Every club is scanned because the shared server may hold clubs from earlier tests.
            found |= club.id == clubId;
        }
        assertTrue(found);
    }
}
