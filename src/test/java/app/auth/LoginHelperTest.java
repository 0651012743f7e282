/*
 * Runs LoginHelper's synchronous email and password login against StubServer and records the
 * EventBus events it posts. setUp registers this instance on the default bus and takes the
 * LoginSession from the injection entry point. It then creates a user with a random address and
 * the password "secret123", so each test logs in as its own user. The subscriber methods only
 * append to a list, which the tests check for count, order and type. tearDown unregisters this
 * instance so events from later tests are not collected here.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import api.CountryCodeHelper;

import app.core.LoginSession;
import app.di.DependencyInjectionExtensionsKt;
import app.wine.helpers.AppHelpers;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import events.EmailLoginFailedEvent;
import events.EmailLoginFailedForUserEvent;
import events.EmailLoginSuccessEvent;

import go.LoginSessionProvider;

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

import soltator.web.app.R;
import stubs.server.StubServer;

/** The password login of LoginHelper and its error texts, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {
    /**
     * Events arrive in the order the bus delivers them, on the posting thread by default.
     */
    private final List<Object> events = new ArrayList<>();
    private LoginSession session;
    private String email;

    @Subscribe
    public void on(EmailLoginSuccessEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(EmailLoginFailedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(EmailLoginFailedForUserEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        StubServer.shared();
        EventBus.getDefault().register(this);
        session = DependencyInjectionExtensionsKt.entryPoint(RuntimeEnvironment.getApplication(), LoginSessionProvider.class).getLoginSession();
        // Eight characters of a random UUID keep each address distinct on the shared server.
        email = "l" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("password", "secret123");
        CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void theRightPasswordStoresTheUserAndPostsSuccess() {
        LoginHelper.loginSync(email, "secret123", true, session);

        // loginSync posts on the calling thread, so the event is already in the list when it
        // returns.
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof EmailLoginSuccessEvent);
        assertEquals(email, CountryCodeHelper.getUserEmail());
        assertTrue(CoreApplication.instance.getPreferences().getBoolean("profile_modified", false));
    }

    @Test
    public void aRejectedLoginIsReportedForTheUserWithTheMatchingText() {
        LoginHelper.loginSync(email, "wrong-one", true, session);

        // A wrong password gives exactly two events: the general failure first, then the one that
        // carries the user name.
        assertEquals(2, events.size());
        EmailLoginFailedEvent failed = (EmailLoginFailedEvent) events.get(0);
        assertEquals(email, ((EmailLoginFailedForUserEvent) events.get(1)).username);
        assertEquals(R.string.the_password_is_not_correct,
                LoginHelper.getLoginErrorMessage(AppHelpers.parseErrorResponse(failed.response)));
        // The address with "nobody" in front was never registered, so its error maps to the
        // missing-email text. A null error response maps to the generic oops text.
        assertEquals(R.string.email_does_not_exist, LoginHelper.getLoginErrorMessage(AppHelpers.parseErrorResponse(
                LoginHelper.loginWithEmailPassword("nobody" + email, "secret123"))));
        assertEquals(R.string.oops_error, LoginHelper.getLoginErrorMessage(null));
    }
}
