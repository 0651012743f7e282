package api;

import com.soltator.CoreApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import stubs.server.StubServer;

/**
 * Signs up and signs in through the app's backend client against the stand-in server, the way
 * the sign-in code does it: token request, then the current user, then the user's roles.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpSignInTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.shared();
    }

    private static String newEmail() {
        return "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
    }

    @Test
    public void signUpThenSignInGivesTheNewUser() throws Exception {
        String email = newEmail();
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("password", "secret123");
        fields.put("first_name", "Ada");
        fields.put("last_name", "Lovelace");
        Response<UserBackend> created = CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute();
        assertTrue(created.isSuccessful());
        assertEquals(email, created.body().email);
        assertEquals("Ada Lovelace", created.body().getAlias());

        Response<OAuth> login = CountryCodeHelper.loginWithPassword(email, "secret123");
        assertTrue(login.isSuccessful());
        assertNotNull(CountryCodeHelper.currentToken.getAccessToken());

        Response<UserBackend> me = CountryCodeHelper.getRestInterface().getUser(null).execute();
        assertTrue(me.isSuccessful());
        assertEquals(created.body().getId(), me.body().getId());
        CountryCodeHelper.setCurrentUser(me.body());
        assertEquals(created.body().getId(), CoreApplication.getUserId());
        assertEquals(email, CountryCodeHelper.getUserEmail());
        assertTrue(CountryCodeHelper.isLoggedIn());

        Response<List<String>> roles = CountryCodeHelper.getRestInterface().getUserRoles(CoreApplication.getUserId()).execute();
        assertTrue(roles.isSuccessful());
        assertTrue(roles.body().isEmpty());
    }

    @Test
    public void wrongPasswordAndUnknownEmailAreTold() throws Exception {
        String email = newEmail();
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("password", "secret123");
        assertTrue(CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute().isSuccessful());

        Response<OAuth> wrong = CountryCodeHelper.loginWithPassword(email, "not-it");
        assertFalse(wrong.isSuccessful());
        assertEquals("invalid_credentials", errorCode(wrong));

        Response<OAuth> unknown = CountryCodeHelper.loginWithPassword(newEmail(), "secret123");
        assertFalse(unknown.isSuccessful());
        assertEquals("non_existing_user", errorCode(unknown));
    }

    @Test
    public void guestAccountSignsInWithItsEmptyPasswordAndChangesSettings() throws Exception {
        Response<UserBackend> guest = CountryCodeHelper.getRestInterface().createUnregisteredUser(new HashMap<>()).execute();
        assertTrue(guest.isSuccessful());
        assertTrue(CountryCodeHelper.updateCredentials(guest.body().email, "").isSuccessful());

        JsonObject settings = new JsonObject();
        settings.addProperty("visibility", "none");
        settings.addProperty("alias", "Guest");
        Response<UserBackend> updated = CountryCodeHelper.getRestInterface()
                .updateUserSettings(guest.body().getId(), settings).execute();
        assertTrue(updated.isSuccessful());
        assertEquals("Guest", updated.body().getAlias());
    }

    @Test
    public void refreshGivesNewTokensAndTheOldRefreshTokenIsSpent() throws Exception {
        Response<UserBackend> guest = CountryCodeHelper.getRestInterface().createUnregisteredUser(new HashMap<>()).execute();
        CountryCodeHelper.updateCredentials(guest.body().email, "");
        String refresh = CountryCodeHelper.currentToken.getRefreshToken();
        Response<OAuth> renewed = CountryCodeHelper.refreshAccessToken(refresh);
        assertTrue(renewed.isSuccessful());
        assertEquals(guest.body().getId(), CountryCodeHelper.getRestInterface().getUser(null).execute().body().getId());
        assertFalse(CountryCodeHelper.refreshAccessToken(refresh).isSuccessful());
    }

    @Test
    public void emailCheckSuggestsAndWarns() throws Exception {
        EmailValidityCheckModel typo = CountryCodeHelper.getRestInterface().getIsValidEmail("ada@gmial.com").execute().body();
        assertEquals("Did you mean ada@gmail.com?", typo.suggestionModel.message);
        EmailValidityCheckModel bad = CountryCodeHelper.getRestInterface().getIsValidEmail("no-at-sign").execute().body();
        assertNotNull(bad.error);
        EmailValidityCheckModel fine = CountryCodeHelper.getRestInterface().getIsValidEmail(newEmail()).execute().body();
        assertTrue(fine.valid);
        assertNull(fine.warning);
    }

    @Test
    public void theClientFollowsTheBaseUrlSetting() throws Exception {
        StubServer shared = StubServer.shared();
        StubServer other = new StubServer(0);
        other.start();
        try {
            System.setProperty(StubServer.BASE_URL_PROPERTY, other.getBaseUrl());
            int before = shared.userCount();
            assertTrue(CountryCodeHelper.getRestInterface().createUnregisteredUser(new HashMap<>()).execute().isSuccessful());
            assertEquals(1, other.userCount());
            assertEquals(before, shared.userCount());
        } finally {
            System.setProperty(StubServer.BASE_URL_PROPERTY, shared.getBaseUrl());
            other.stop();
        }
    }

    private static String errorCode(Response<?> response) throws Exception {
        ErrorResponse error = new Gson().fromJson(response.errorBody().string(), ErrorResponse.class);
        return error.getError().getCode();
    }
}
