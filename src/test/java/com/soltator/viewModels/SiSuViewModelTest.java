/*
 * Tests SiSuViewModel, the model behind sign-in and sign-up, against the shared StubServer. It is
 * wired with the same preferences, login session, REST interface, session manager and auth client
 * that the app component provides. Each test registers accounts through createUnregisteredUser
 * when it needs one, then starts one flow on the model: password sign-in, email check, social
 * sign-in, guest merge or social connect. It waits on the LiveData event that flow ends with.
 * Failure paths are checked by the event they post, by the events they leave null, and by the
 * failed-attempts counter.
 */
package com.soltator.viewModels;

import static com.soltator.workers.WorkerTestSupport.awaitValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import api.CountryCodeHelper;

import com.soltator.ApplicationC;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.models.InputFieldErrorModel;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.designcomponents.ErrorMessageType;

import database.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The sign-in/sign-up view model built from the app's component, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SiSuViewModelTest {
    private SoltatorGoRestInterface api;
    private SiSuViewModel viewModel;
    private String email;

    @Before
    public void setUp() throws Exception {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
        StubServer.shared();
        // Clearing the helper's session first starts every test signed out, so sign-ins from
        // earlier tests do not carry over.
        CountryCodeHelper.clearSession();
        api = CountryCodeHelper.getRestInterface();
        // A random eight-character prefix gives each test an address of its own, because the
        // shared server keeps accounts registered by other tests.
        email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        ApplicationC component = ((CoreApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        // Built from the app component's providers, as the view-model factory's case for it does.
        viewModel = new SiSuViewModel(component.preferencesProvider.get(), component.loginSessionProvider.get(),
                component.restInterfaceProvider.get(), component.sessionManagerProvider.get(),
                component.authClientProvider.get());
    }

    private UserBackend register(String address, String password) throws Exception {
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", address);
        fields.put("password", password);
        // execute runs the call synchronously, and Retrofit gives a null body for an unsuccessful
        // response, which the assertion turns into a test failure.
        UserBackend user = api.createUnregisteredUser(fields).execute().body();
        assertNotNull(user);
        return user;
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        // getValue is handed to awaitValue as a supplier, so the event is read after the model's
        // background call has had time to post it.
        return awaitValue(data::getValue);
    }

    @Test
    public void signingInWithTheRightPasswordMakesTheAccountCurrent() throws Exception {
        UserBackend user = register(email, "secret123");

        viewModel.signInUser(email, "secret123");

        assertEquals(Boolean.TRUE, await(viewModel.getSignInSuccessEvent()));
        assertEquals(user.getId(), CoreApplication.getUserId());
        // A successful sign-in leaves the failed-attempt counter at 0 rather than null.
        assertEquals(Integer.valueOf(0), viewModel.getFailedAttemptsCount().getValue());
    }

    @Test
    public void aWrongPasswordIsCountedAndReportedAsInvalidCredentials() throws Exception {
        register(email, "secret123");

        viewModel.signInUser(email, "wrong-one");

        assertEquals("The password is not correct", await(viewModel.getInvalidCredentialsEvent()));
        assertEquals(Integer.valueOf(1), viewModel.getFailedAttemptsCount().getValue());
        assertNull(viewModel.getSignInSuccessEvent().getValue());
    }

    @Test
    public void anEmailWithoutAccountIsReportedAsNonExistingUser() throws Exception {
        viewModel.signInUser(email, "secret123");

        assertEquals(Boolean.TRUE, await(viewModel.getNonExistingUserEvent()));
        // An address with no account also counts as one failed attempt, the same as a wrong
        // password.
        assertEquals(Integer.valueOf(1), viewModel.getFailedAttemptsCount().getValue());
    }

    @Test
    public void aFreeEmailGoesOnIntoTheEmailSignUp() throws Exception {
        viewModel.validateEmail(email);

        assertEquals(Boolean.TRUE, await(viewModel.getSignUpSuccessEvent()));
        // A free address switches the method to EMAIL and is kept both as the validated email and
        // in the email LiveData, with loading back to false and no error posted.
        assertEquals(SiSuViewModel.EMAIL, viewModel.getCurrentSiSuMethod());
        assertEquals(email, viewModel.getValidatedUserEmail());
        assertEquals(email, viewModel.getEmailLiveData().getValue());
        assertEquals(Boolean.FALSE, viewModel.getLoadingLiveData().getValue());
        assertNull(viewModel.getEmailErrorEvent().getValue());
    }

    @Test
    public void aMistypedDomainComesBackAsASuggestionWarning() throws Exception {
        viewModel.validateEmail("someone@gmial.com");

        // A misspelled domain yields a WARNING whose text holds the suggested domain, and sign-up
        // is not started.
        InputFieldErrorModel error = await(viewModel.getEmailErrorEvent());
        assertNotNull(error);
        assertEquals(ErrorMessageType.WARNING, error.getErrorMessageType());
        assertTrue(error.getErrorString(), error.getErrorString().contains("gmail.com"));
        assertNull(viewModel.getSignUpSuccessEvent().getValue());
        assertEquals(Boolean.FALSE, viewModel.getLoadingLiveData().getValue());
    }

    @Test
    public void anEmailTheServerRejectsBlocksWithoutKeepingIt() throws Exception {
        viewModel.validateEmail("someone@");

        InputFieldErrorModel error = await(viewModel.getEmailErrorEvent());
        assertEquals(ErrorMessageType.BLOCKER, error.getErrorMessageType());
        // A BLOCKER leaves the validated email empty, unlike the taken-address case below, where
        // the address is kept.
        assertEquals("", viewModel.getValidatedUserEmail());
        assertEquals(Boolean.FALSE, viewModel.getLoadingLiveData().getValue());
    }

    @Test
    public void anEmailThatIsTakenWarnsInsteadOfSigningUp() throws Exception {
        register(email, "secret123");

        viewModel.validateEmail(email);

        InputFieldErrorModel error = await(viewModel.getEmailErrorEvent());
        assertNotNull(error);
        assertEquals(ErrorMessageType.WARNING, error.getErrorMessageType());
        assertNull(viewModel.getSignUpSuccessEvent().getValue());
        // A taken address is a WARNING, not a BLOCKER, and it stays as the validated email without
        // a sign-up event.
        assertEquals(email, viewModel.getValidatedUserEmail());
    }

    @Test
    public void aGoogleSignInSignsTheGoogleAccountIn() throws Exception {
        String externalId = "g" + UUID.randomUUID();

        // startSiSu takes the external id, token, email and method constant. On this path the test
        // expects the merge failure event to be TRUE while the user ends up signed in, so that is
        // the event it waits on.
        viewModel.startSiSu(externalId, "google-token", email, SiSuViewModel.GOOGLE);

        assertEquals(Boolean.TRUE, await(viewModel.getMergeFailureEvent()));
        assertTrue(CountryCodeHelper.isLoggedIn());
        assertEquals(SiSuViewModel.GOOGLE, viewModel.getCurrentSiSuMethod());
        // Signing in with the same Google account again reaches the same user.
        long userId = CoreApplication.getUserId();
        // Logging in again directly through CountryCodeHelper with the same external id must reach
        // the user the model created, which shows the social link was stored on the server.
        assertTrue(CountryCodeHelper.loginWithSocialNetwork(SocialNetwork.google, externalId, "t").isSuccessful());
        assertEquals(userId, api.getUser(null).execute().body().getId());
    }

    @Test
    public void aGuestSigningInKeepsTheGuestTokenAndMergesIntoTheAccount() throws Exception {
        register(email, "secret123");
        // An account created with no fields serves as the guest, and logging it in with its email
        // and an empty password gives the guest access token.
        UserBackend guest = api.createUnregisteredUser(new HashMap<>()).execute().body();
        assertNotNull(guest);
        assertTrue(CountryCodeHelper.loginWithPassword(guest.email, "").isSuccessful());
        String guestToken = CountryCodeHelper.currentToken.getAccessToken();
        // With setGuest(true), the test expects signInUser to keep the guest's token both in the
        // model and in preferences under GUEST_USER_TOKEN.
        viewModel.setGuest(true);

        viewModel.signInUser(email, "secret123");
        assertEquals(Boolean.TRUE, await(viewModel.getSignInSuccessEvent()));
        assertEquals(guestToken, viewModel.getGuestUserToken());
        assertEquals(guestToken, viewModel.getSharedPreferences().getString("GUEST_USER_TOKEN", null));

        // After a successful merge, the preferences hold MERGE_POPUP_SELECTION_CONFIRMED as true
        // and no longer hold GUEST_USER_TOKEN.
        viewModel.mergeUsers(true);

        assertEquals(Boolean.TRUE, await(viewModel.getMergeSuccessEvent()));
        assertTrue(viewModel.getSharedPreferences().getBoolean("MERGE_POPUP_SELECTION_CONFIRMED", false));
        assertFalse(viewModel.getSharedPreferences().contains("GUEST_USER_TOKEN"));
    }

    @Test
    public void aMergeWithATokenThatIsNoGuestsFails() throws Exception {
        register(email, "secret123");
        viewModel.signInUser(email, "secret123");
        assertEquals(Boolean.TRUE, await(viewModel.getSignInSuccessEvent()));
        // The signed-in user's own token is set as the guest token, so there is no separate guest
        // to merge and the error event is expected with no success event.
        viewModel.setGuestUserToken(CountryCodeHelper.currentToken.getAccessToken());

        viewModel.mergeUsers(false);

        assertEquals(Boolean.TRUE, await(viewModel.getMergeErrorEvent()));
        assertNull(viewModel.getMergeSuccessEvent().getValue());
    }

    @Test
    public void settingUpANewFacebookAccountResetsItsCountersAndKeepsTheLink() throws Exception {
        String externalId = "f" + UUID.randomUUID();
        // A nonzero count is stored first so the reset to 0 is visible, and the default of -1
        // tells a missing key apart from a reset one.
        viewModel.getSharedPreferences().edit().putInt("total_followings", 7).apply();
        viewModel.startSiSu(externalId, "facebook-token", null, SiSuViewModel.FACEBOOK);
        assertEquals(Boolean.TRUE, await(viewModel.getMergeFailureEvent()));
        long userId = CoreApplication.getUserId();

        // The validated email is checked empty afterwards because this sign-in was started with a
        // null email.
        viewModel.connectSocialNetwork();

        assertEquals(0, viewModel.getSharedPreferences().getInt("total_followings", -1));
        assertTrue(viewModel.getSharedPreferences().getBoolean("IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER", false));
        assertEquals("", viewModel.getValidatedUserEmail());
        assertTrue(CountryCodeHelper.loginWithSocialNetwork(SocialNetwork.facebook, externalId, "t").isSuccessful());
        assertEquals(userId, api.getUser(null).execute().body().getId());
    }
}
