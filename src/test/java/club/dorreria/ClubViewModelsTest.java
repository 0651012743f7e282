/*
 * Tests ClubDetailViewModel and ClubPreviewViewModel against StubServer with a signed-in user and
 * a US default locale. Each view model is built from a SavedStateHandle holding wine_club_id, plus
 * a tracking action for the preview, and results are read by polling LiveData with awaitValue;
 * settled waits until a LoadState leaves RUNNING. The preview test goes from postal code to club
 * to chosen option to box preview, then finds the result in previewCache. The last two tests check
 * CacheKey equality directly: under a French locale different postal codes compare equal, while in
 * the US a null postal code equals null only.
 */
package club.dorreria;

import com.soltator.workers.WorkerTestSupport;

import static com.soltator.workers.WorkerTestSupport.awaitValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import analytics.Analytics;
import app.state.LoadState;

import com.soltator.jsonModels.WineClub;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;
import stubs.server.TestPayments;

/**
 * The club view models against the stand-in server: loading one club and whether the user is
 * subscribed, and previewing a club's box for a postal code and option.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubViewModelsTest {
    private StubServer server;
    private long userId;
    private Locale locale;

    @Before
    public void setUp() throws Exception {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        server = StubServer.shared();
        UserBackend user = WorkerTestSupport.signIn();
        userId = user.getId();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private long addClub() {
        // Three options priced 60, 120 and 230, so a loaded club has three options.
        return server.addWineClub("us", "USD", 15, "0", new int[] {3, 6, 12}, new String[] {"60", "120", "230"});
    }

    /** The state once it is no longer RUNNING. */
    private static LoadState settled(LiveData<LoadState> state) throws InterruptedException {
        // RUNNING maps to null, which keeps awaitValue polling until the state settles.
        return awaitValue(() -> state.getValue() == LoadState.RUNNING ? null : state.getValue());
    }

    private static ClubDetailViewModel detail(long clubId) {
        Map<String, Object> state = new HashMap<>();
        state.put("wine_club_id", clubId);
        return new ClubDetailViewModel(new SavedStateHandle(state));
    }

    @Test
    public void clubDetailLoadsTheClubAndSubscribedOnlyOncePaid() throws Exception {
        long clubId = addClub();
        // Nothing is called on the view model before polling, so construction alone starts the
        // load.
        ClubDetailViewModel unpaid = detail(clubId);
        WineClub club = awaitValue(unpaid.clubLiveData::getValue);
        assertNotNull(club);
        assertEquals(clubId, club.id);
        assertEquals(3, club.options.size());
        assertEquals(Boolean.FALSE, awaitValue(unpaid.subscribedLiveData::getValue));

        TestPayments.markClubPaid(server, userId, clubId, 1);
        // A new instance is built after the payment; nothing in this test asks the first one to
        // load again.
        ClubDetailViewModel paid = detail(clubId);
        assertEquals(Boolean.TRUE, awaitValue(paid.subscribedLiveData::getValue));
    }

    @Test
    public void previewFindsTheClubForAPostalCodeAndPreviewsTheChosenBox() throws Exception {
        server.addVintage(server.addWine("Club Red", "Club Winery", server.addRegion("Napa"), "us", 1), "2019");
        server.addVintage(server.addWine("Club White", "Club Winery", server.addRegion("Sonoma"), "us", 2), "2020");
        long clubId = addClub();
        Map<String, Object> state = new HashMap<>();
        state.put("wine_club_id", clubId);
        state.put("TRACKING_EVENT_ACTION", Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION);
        ClubPreviewViewModel viewModel = new ClubPreviewViewModel(new SavedStateHandle(state));
        LiveData<Object> clubs = viewModel.clubsLiveData;
        clubs.observeForever(v -> { });
        LiveData<Object> previews = viewModel.previewLiveData;
        previews.observeForever(v -> { });

        viewModel.updatePostalCode("10001", false);
        WineClub club = (WineClub) awaitValue(clubs::getValue);
        assertEquals(clubId, club.id);
        // loadState is checked only after the club arrived, so it must have settled on SUCCESSFUL,
        // not FAILED.
        assertEquals(LoadState.SUCCESSFUL, settled(viewModel.loadState));

        // Setting the option is what starts the preview request.
        viewModel.optionLiveData.setValue(club.options.get(1));
        MixedCaseWithCosts preview = (MixedCaseWithCosts) awaitValue(previews::getValue);
        assertNotNull(preview);
        // Summing the quantities of all lines must give the 6 bottles of the chosen option.
        int bottles = 0;
        for (MixedContent content : preview.contents) {
            bottles += content.quantity;
        }
        assertEquals(6, bottles);
        assertEquals(LoadState.SUCCESSFUL, settled(viewModel.previewState));
        // The preview is also kept in previewCache under a key of this postal code, 1 and the club
        // id.
        assertNotNull(viewModel.previewCache.get(new ClubPreviewViewModel.CacheKey("10001", 1, clubId)));
    }

    @Test
    public void aPostalCodeForAnotherClubFails() throws Exception {
        long clubId = addClub();
        Map<String, Object> state = new HashMap<>();
        // An id 1000 past the only club added, so the club found for 10001 does not match and
        // loading fails with no club published.
        state.put("wine_club_id", clubId + 1000);
        state.put("TRACKING_EVENT_ACTION", Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION);
        ClubPreviewViewModel viewModel = new ClubPreviewViewModel(new SavedStateHandle(state));
        viewModel.clubsLiveData.observeForever(v -> { });
        viewModel.updatePostalCode("10001", false);
        assertEquals(LoadState.FAILED, settled(viewModel.loadState));
        assertNull(viewModel.clubsLiveData.getValue());
    }

    @Test
    public void outsideTheUsKeysForOtherPostalCodesHitTheSameCacheEntry() {
        // The locale is changed before the keys are made and compared; tearDown restores the saved
        // default.
        Locale.setDefault(Locale.FRANCE);
        ClubPreviewViewModel.CacheKey a = new ClubPreviewViewModel.CacheKey("75001", 1, 7);
        ClubPreviewViewModel.CacheKey b = new ClubPreviewViewModel.CacheKey("69001", 1, 7);
        // The keys differ only in postal code, yet equals and hashCode agree, so both land on one
        // cache entry.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
    }

    @Test
    public void inTheUsKeysWithoutAPostalCodeCompare() {
        // In the US the postal code takes part in equality, and a null code compares equal to
        // another null.
        ClubPreviewViewModel.CacheKey a = new ClubPreviewViewModel.CacheKey(null, 1, 7);
        assertEquals(a, new ClubPreviewViewModel.CacheKey(null, 1, 7));
        assertFalse(a.equals(new ClubPreviewViewModel.CacheKey("10001", 1, 7)));
    }
}
