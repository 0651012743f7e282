/*
 * Runs view-model background jobs directly rather than through their view models' own scheduling.
 * A followers coroutine and a median-price coroutine are driven with runBlocking, and a winery
 * callback is handed a ready successful response. Each test then idles the main looper where
 * values are posted and checks the posted value, the local database or shared preferences. Users
 * and wines are created on StubServer first, so the jobs that fetch find data seeded in the same
 * test.
 */
package app.viewmodel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.SavedStateHandle;

import api.CountryCodeHelper;

import app.support.OrderResult;
import app.support.SessionHelper;

import com.soltator.ApplicationC;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.WineryBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.FriendsViewModel;
import com.soltator.viewModels.SplashViewModel;
import com.soltator.viewModels.WineryDetailsViewModel;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Call;
import retrofit2.Response;
import stubs.server.StubServer;

/**
 * The view models' background jobs, run against the stand-in server and the local database.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewModelJobsTest {
    private StubServer server;
    private SoltatorGoRestInterface api;

    /**
     * Resets test state and keeps the shared server and the REST client used by every test.
     */
    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        server = StubServer.shared();
        api = CountryCodeHelper.getRestInterface();
    }

    /**
     * Registers a new account with a random address, so tests do not collide on the shared server.
     */
    private UserBackend newUser() throws Exception {
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", "v" + UUID.randomUUID().toString().substring(0, 8) + "@example.org");
        fields.put("password", "secret123");
        return api.createUnregisteredUser(fields).execute().body();
    }

    @Test
    public void aUsersFollowersArePosted() throws Exception {
        UserBackend user = newUser();
        UserBackend follower = newUser();
        // Makes follower follow user directly on the server, without going through the app.
        server.follow(follower.getId(), user.getId());
        FriendsViewModel viewModel = new FriendsViewModel(api);
        viewModel.setFirstLoad(false);

        // Calls runBlocking from Java: the lambda receives the continuation and passes it to the
        // coroutine's run, blocking until the job finishes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new FollowersCoroutine(viewModel, user.getId(), 0, 20, 1).run(continuation));
        // Idles the main looper so values posted from the coroutine are set before they are read.
        ShadowLooper.idleMainLooper();

        assertEquals(1, viewModel.getFollowers().getValue().size());
        assertEquals(follower.getId(), viewModel.getFollowers().getValue().get(0).getId());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aLoadedWineryIsStoredAndPosted() {
        WineryDetailsViewModel viewModel = new WineryDetailsViewModel(new SavedStateHandle(), api);
        WineryBackend backend = new WineryBackend();
        backend.id = 77L;
        backend.name = "Domaine Test";
        backend.seo_name = "domaine-test";

        // The callback is called directly with a ready response. The Call is raw-cast only to
        // match the callback's type, which is why the warnings are suppressed.
        new WineryDetailsCallback(viewModel).onResponse((Call) api.getWinerySponsorship(77L), Response.success(backend));
        ShadowLooper.idleMainLooper();

        // A success carries both the winery and its SEO name, and the winery is also written to
        // the local database.
        OrderResult<WineryDetailsViewModel.WineryData> result = viewModel.getWineryResults().getValue();
        assertTrue(result instanceof OrderResult.OrderSuccess);
        WineryDetailsViewModel.WineryData data = ((OrderResult.OrderSuccess<WineryDetailsViewModel.WineryData>) result).data;
        assertEquals("domaine-test", data.getWinerySeo());
        assertEquals("Domaine Test", data.getWinery().name);
        assertNotNull(DatabaseHelper.getWineryDao().load(77L));
    }

    @Test
    public void aBuyersMeanBottlePriceIsSaved() throws Exception {
        UserBackend user = newUser();
        // Seeds one wine with two vintages in the user's collection, priced 20.00 and 30.00.
        long wineId = server.addWine("Test Red", "Test Winery", server.addRegion("Test Region"), "fr", 1L);
        long userVintageId = server.addUserVintage(user.getId(), server.addVintage(wineId, "2019"));
        server.setUserVintagePrice(userVintageId, "20.00");
        long otherId = server.addUserVintage(user.getId(), server.addVintage(wineId, "2020"));
        server.setUserVintagePrice(otherId, "30.00");
        // The view model's dependencies come from the app's generated component, as in the running
        // app.
        ApplicationC component = ((CoreApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        SplashViewModel viewModel = new SplashViewModel(new SavedStateHandle(), component.preferencesProvider.get(),
                component.sessionManagerProvider.get(), component.loginSessionProvider.get(), api);
        User buyer = new User();
        buyer.setId((long) user.getId());
        buyer.purchase_order_count = 2;
        // The session is set up with the server user's id and a buyer that has purchase orders.
        SessionHelper.initialize(buyer);

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new MedianBottlePriceCoroutine(viewModel).run(continuation));

        // The middle of 20 and 30 is 25, saved under "median_bottle_price"; the 0.001 delta
        // absorbs float error.
        assertEquals(25f, viewModel.getSharedPreferences().getFloat("median_bottle_price", 0f), 0.001f);
    }
}
