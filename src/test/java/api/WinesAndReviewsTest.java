package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltator.requestbodies.CreateNewVintageBody;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import stubs.server.StubServer;

/**
 * Vintages and reviews through the app's backend client against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class WinesAndReviewsTest {
    private StubServer server;
    private SoltatorGoRestInterface api;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        api = CountryCodeHelper.getRestInterface();
    }

    private UserBackend signUp() throws Exception {
        String email = "r" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("password", "secret123");
        UserBackend user = api.createUnregisteredUser(fields).execute().body();
        assertTrue(CountryCodeHelper.loginWithPassword(email, "secret123").isSuccessful());
        return user;
    }

    @Test
    public void aNewYearOfAWineIsCreatedOnceAndFoundAgain() throws Exception {
        long wineId = server.addWine("Barolo", "Borgogno", server.addRegion("Piedmont"), "it", 1);
        Response<VintageBackend> created = api.createNewVintage(wineId, "2016", new CreateNewVintageBody()).execute();
        assertTrue(created.isSuccessful());
        Response<VintageBackend> again = api.createNewVintage(wineId, "2016", new CreateNewVintageBody()).execute();
        assertEquals(created.body().getId(), again.body().getId());
        assertEquals(created.body().getId(), api.getVintage(wineId, "2016").execute().body().getId());
        assertEquals(404, api.getVintage(wineId, "2017").execute().code());
        assertEquals(422, api.createNewVintage(wineId, "last year", new CreateNewVintageBody()).execute().code());
    }

    @Test
    public void latestReviewsComeNewestFirst() throws Exception {
        UserBackend author = signUp();
        long wineId = server.addWine("Rioja Reserva", "Muga", server.addRegion("Rioja"), "es", 2);
        long vintageId = server.addVintage(wineId, "2015");
        long older = server.addReview(author.getId(), vintageId, 4.0f, "Ripe and long");
        long newer = server.addReview(author.getId(), vintageId, 3.5f, "Fine");

        List<ReviewBackend> latest = api.getLatestCommunityWineReviews(wineId, 2015, 0, 5).execute().body();
        assertEquals(2, latest.size());
        assertEquals(Long.valueOf(newer), latest.get(0).getId());
        assertEquals(Long.valueOf(older), latest.get(1).getId());
        assertTrue(api.getLatestCommunityWineReviews(wineId, 2014, 0, 5).execute().body().isEmpty());

        assertTrue(api.updateReview(newer, 4.5f, "Better on day two").execute().isSuccessful());
        Map<Long, List<ReviewBackend>> best = api.getBestReviewsForVintages(String.valueOf(vintageId), 1).execute().body();
        assertEquals(Long.valueOf(newer), best.get(vintageId).get(0).getId());
        assertEquals(422, api.updateReview(newer, 9f, null).execute().code());
    }

    @Test
    public void aTopListShowsOnlyOnceAWineOfTheCountryIsRated() throws Exception {
        UserBackend author = signUp();
        long vintageId = server.addVintage(server.addWine("Douro Tinto", "Quinta", server.addRegion("Douro"), "pt", 3), "2020");
        assertTrue(api.getTopLists("en", "computational", "pt", null, false).execute().body().isEmpty());
        server.addReview(author.getId(), vintageId, 4.2f, "");
        assertEquals(1, api.getTopLists("en", "computational", "pt", null, false).execute().body().size());
        assertFalse(api.getTopLists("en", "computational", "pt", null, false).execute().body().isEmpty());
    }
}
