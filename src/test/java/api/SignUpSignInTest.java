/*
 * Drives sign-up and sign-in through CountryCodeHelper's REST interface, with StubServer started
 * once for the class. Each test uses a new random email, so users created by one test never clash
 * with another's. The first test walks the whole path: create, password login, fetch the current
 * user, store it and check the id, email and logged-in state, then read the roles. The second test
 * checks the error codes that a failed login carries in its body.
 */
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
        // Called only for its effect; its return value is not kept.
        StubServer.shared();
    }

    private static String newEmail() {
        // Takes the first 8 characters of a random UUID, so each call gives a different address
        // whose local part is "u" followed by 8 hex characters.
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
        // The alias is expected to be the first and last name joined by one space.
        assertEquals("Ada Lovelace", created.body().getAlias());

        Response<OAuth> login = CountryCodeHelper.loginWithPassword(email, "secret123");
        assertTrue(login.isSuccessful());
        // The access token is read from CountryCodeHelper.currentToken, so the login must store
        // the token there, not only return it.
        assertNotNull(CountryCodeHelper.currentToken.getAccessToken());

        Response<UserBackend> me = CountryCodeHelper.getRestInterface().getUser(null).execute();
        assertTrue(me.isSuccessful());
        assertEquals(created.body().getId(), me.body().getId());
        // The user is stored before the checks below, which read the current user from
        // CoreApplication and CountryCodeHelper rather than from the response.
        CountryCodeHelper.setCurrentUser(me.body());
        assertEquals(created.body().getId(), CoreApplication.getUserId());
        assertEquals(email, CountryCodeHelper.getUserEmail());
        assertTrue(CountryCodeHelper.isLoggedIn());

        Response<List<String>> roles = CountryCodeHelper.getRestInterface().getUserRoles(CoreApplication.getUserId()).execute();
        assertTrue(roles.isSuccessful());
        // A newly created user is expected to have no roles.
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
        // A known email with a wrong password and an unknown email must give different codes.
        assertEquals("invalid_credentials", errorCode(wrong));

        Response<OAuth> unknown = CountryCodeHelper.loginWithPassword(newEmail(), "secret123");
        assertFalse(unknown.isSuccessful());
        assertEquals("non_existing_user", errorCode(unknown));
    }

    private static String errorCode(Response<?> response) throws Exception {
        // Parses the raw error body into ErrorResponse with Gson. string() consumes the body, so
        // each response can be read this way only once.
        ErrorResponse error = new Gson().fromJson(response.errorBody().string(), ErrorResponse.class);
        return error.getError().getCode();
    }
}
