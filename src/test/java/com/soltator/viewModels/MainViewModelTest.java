package com.soltator.viewModels;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import api.CountryCodeHelper;

import app.support.Analysis;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.WineClub;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The home screen's model asks for the wine clubs of the user's country as it is built.
 */
@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {
    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void theClubsOfTheUsersCountryAreLoaded() throws Exception {
        StubServer server = StubServer.shared();
        long clubId = server.addWineClub("de", "EUR", 20, "0", new int[] {6}, new String[] {"90"});

        MainViewModel model = new MainViewModel(CountryCodeHelper.getRestInterface(),
                CoreApplication.getInstance().getPreferences(), new Analysis());
        await(() -> model.clubs != null);

        assertNotNull(model.clubs);
        boolean found = false;
        for (WineClub club : model.clubs.clubs) {
            found |= club.id == clubId;
        }
        assertTrue(found);
    }
}
