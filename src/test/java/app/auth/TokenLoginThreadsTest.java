/*
 * Exercises EmailTokenLoginThread and FacebookTokenLoginThread, each of which refreshes the saved
 * OAuth tokens and then signs in, posting a success or failure event on the default EventBus.
 * setUp builds the starting state in a fixed order: it creates a user with no fields, logs that
 * user in to get tokens, clears the session, then saves those tokens, so each thread finds a
 * refresh token. Each test starts one thread, joins it for at most ten seconds, then checks the
 * single collected event and what was kept: the user id, the database row or the email. The last
 * test swaps in tokens the server does not know, showing that a failed refresh ends the Facebook
 * login.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.CountryCodeHelper;
import app.core.LoginSession;
import app.di.DependencyInjectionExtensionsKt;
import database.DatabaseHelper;
import events.EmailLoginFailedEvent;
import events.EmailLoginSuccessEvent;
import events.FacebookLoginFailedEvent;
import events.FacebookLoginSuccessEvent;
import go.LoginSessionProvider;
import retrofit2.Response;
import stubs.server.StubServer;

/**
 * The token-refresh login threads against the stand-in server: each starts from an open session
 * (a guest's tokens), refreshes it, then signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenLoginThreadsTest {
    /**
     * This list is filled from the login thread, since EventBus delivers on the posting thread by
     * default. The join before each check lets the test read the list after that thread has
     * finished.
     */
    private final List<Object> events = new ArrayList<>();
    private LoginSession session;

    @Subscribe
    public void on(EmailLoginSuccessEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(EmailLoginFailedEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(FacebookLoginSuccessEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(FacebookLoginFailedEvent e) {
        events.add(e);
    }

    @Before
    public void setUp() throws Exception {
        StubServer.shared();
        EventBus.getDefault().register(this);
        session = DependencyInjectionExtensionsKt.entryPoint(RuntimeEnvironment.getApplication(), LoginSessionProvider.class).getLoginSession();
        // An open guest session, whose refresh token the threads start from.
        Response<UserBackend> guest = CountryCodeHelper.getRestInterface().createUnregisteredUser(new HashMap<>()).execute();
        // The guest just created is logged in with an empty password to obtain its token pair.
        OAuth guestToken = CountryCodeHelper.loginWithPassword(guest.body().email, "").body();
        // The session is cleared first, so that afterwards it holds only the guest tokens saved
        // next.
        CountryCodeHelper.clearSession();
        CountryCodeHelper.saveOAuth(guestToken);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fails the test at once if the server refuses the user, so a later failure is not blamed on
     * the login.
     */
    private static UserBackend createUser(String email, String password) throws Exception {
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("password", password);
        Response<UserBackend> created = CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute();
        assertTrue(created.isSuccessful());
        return created.body();
    }

    /**
     * The random suffix keeps each test's user distinct on the shared server.
     */
    private static String newEmail() {
        return "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
    }

    @Test
    public void emailLoginStoresTheUserAndPostsTheRefreshedTokens() throws Exception {
        String email = newEmail();
        UserBackend created = createUser(email, "secret123");

        EmailTokenLoginThread thread = new EmailTokenLoginThread(email, "secret123", session);
        thread.start();
        // join(10000) waits at most ten seconds. If the thread is still running, the assertions
        // run anyway and fail on the event count.
        thread.join(10000);

        assertEquals(1, events.size());
        EmailLoginSuccessEvent success = (EmailLoginSuccessEvent) events.get(0);
        assertNotNull(success.externalAccessToken);
        assertNotNull(success.internalAccessToken);
        // A successful login must set the app's current user id and also store the user's row,
        // which is looked up by the same id cast to long.
        assertEquals(created.getId(), CoreApplication.getUserId());
        User stored = DatabaseHelper.getUserDao().load((long) created.getId());
        assertEquals(created.getAlias(), stored.getAlias());
    }

    @Test
    public void wrongPasswordPostsTheLoginResponse() throws Exception {
        String email = newEmail();
        createUser(email, "secret123");

        EmailTokenLoginThread thread = new EmailTokenLoginThread(email, "not-it", session);
        thread.start();
        thread.join(10000);

        assertEquals(1, events.size());
        Response<?> response = ((EmailLoginFailedEvent) events.get(0)).response;
        // The error body is parsed as an ErrorResponse and must carry the code
        // "invalid_credentials".
        ErrorResponse error = new Gson().fromJson(response.errorBody().string(), ErrorResponse.class);
        assertEquals("invalid_credentials", error.getError().getCode());
    }

    @Test
    public void facebookLoginSignsInTheFacebookUser() throws Exception {
        // A fresh external id means the server has no user for it yet, so the thread must sign in
        // a new Facebook user.
        String externalId = "fb" + UUID.randomUUID().toString().substring(0, 8);

        FacebookTokenLoginThread thread = new FacebookTokenLoginThread(externalId, "fb-access-token", session);
        thread.start();
        thread.join(10000);

        assertEquals(1, events.size());
        assertNotNull(((FacebookLoginSuccessEvent) events.get(0)).response);
        assertTrue(CoreApplication.getUserId() > 0);
        assertEquals("facebook-" + externalId + "@users.invalid", CountryCodeHelper.getUserEmail());
    }

    @Test
    public void aRejectedFacebookLoginPostsTheFailure() throws Exception {
        // The server refuses an empty external id with status 400, and that response is carried by
        // the failure event.
        FacebookTokenLoginThread thread = new FacebookTokenLoginThread("", "fb-access-token", session);
        thread.start();
        thread.join(10000);

        assertEquals(1, events.size());
        assertEquals(400, ((FacebookLoginFailedEvent) events.get(0)).response.code());
    }

    @Test
    public void failedRefreshStopsTheFacebookLogin() throws Exception {
        // The server does not know this refresh token, so the refresh step fails before any
        // Facebook sign-in.
        OAuth stale = new Gson().fromJson("{\"access_token\":\"x\",\"refresh_token\":\"unknown\"}", OAuth.class);
        CountryCodeHelper.saveOAuth(stale);

        FacebookTokenLoginThread thread = new FacebookTokenLoginThread("fb-never", "t", session);
        thread.start();
        thread.join(10000);

        assertEquals(1, events.size());
        FacebookLoginFailedEvent failed = (FacebookLoginFailedEvent) events.get(0);
        assertEquals(400, failed.response.code());
        // No email is kept afterwards, which shows the login stopped after the refresh.
        assertNull(CountryCodeHelper.getUserEmail());
    }
}
