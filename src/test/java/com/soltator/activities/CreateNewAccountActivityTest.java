package com.soltator.activities;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import api.CountryCodeHelper;

import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import soltator.web.app.R;
import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The product tour's e-mail route: the e-mail screen checks the address on the stand-in server,
 * then opens the sign-in of its account or the sign-up steps.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateNewAccountActivityTest {
    /**
     * Controllers of the activities open() built in the running test; JUnit makes a new test
     * instance per test method, so the list starts empty each time.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Prepares the database and the shared StubServer before any request or screen touches
        // them.
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        StubServer.shared();
        WorkerTestSupport.freshEventBus();
        // An open guest session, whose refresh token the welcome-back login starts from.
        UserBackend guest = CountryCodeHelper.getRestInterface().createUnregisteredUser(new HashMap<>()).execute().body();
        // The session is cleared and then opened again with the guest's e-mail and an empty
        // password.
        CountryCodeHelper.clearSession();
        CountryCodeHelper.loginWithPassword(guest.email, "");
    }

    @After
    public void tearDown() {
        // Destroying each controller ends the test's activities so none outlives it.
        controllers.forEach(ActivityController::destroy);
    }

    /**
     * Builds the activity from the intent, runs it to resumed and records its controller for
     * tearDown; the tour is opened with a null intent.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static Intent waitForNext(Activity activity) throws InterruptedException {
        // peekNextStartedActivity leaves the entry in place so the poll can repeat;
        // getNextStartedActivity then takes it off the queue.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private CreateNewAccountActivity fromTheTour(ProductShowcaseActivity tour) throws InterruptedException {
        // The link's start is read straight away, without waiting.
        tour.findViewById(R.id.txt_i_have_an_account).performClick();
        return open(CreateNewAccountActivity.class, shadowOf(tour).getNextStartedActivity());
    }

    @Test
    public void anAccountsEmailGoesFromTheTourToItsSignIn() throws Exception {
        // Eight random characters from a UUID keep the address unused by earlier runs against the
        // shared server.
        String email = "c" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        Map<String, Object> fields = Map.of("email", email, "password", "secret123");
        // Creates the account with that e-mail and password so the e-mail check finds it.
        CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute();
        ProductShowcaseActivity tour = open(ProductShowcaseActivity.class, null);
        CreateNewAccountActivity emailScreen = fromTheTour(tour);

        emailScreen.emailInput.setText(email);
        emailScreen.continueButton.performClick();
        // Waits until the continue button is enabled before reading the toast.
        await(emailScreen.continueButton::isEnabled);
        // The server's warning that an account uses it is shown; continuing again goes on.
        assertEquals("An account already uses " + email + "; sign in instead", ShadowToast.getTextOfLatestToast());
        emailScreen.continueButton.performClick();
        Intent signIn = waitForNext(emailScreen);
        WelcomebackActivity welcomeBack = open(WelcomebackActivity.class, signIn);
        welcomeBack.passwordInput.setText("secret123");
        welcomeBack.attemptSignIn();
        await(welcomeBack::isFinishing);
        // Results are handed back in order: the sign-in's OK reaches the e-mail screen, and then
        // its own result code reaches the tour.
        shadowOf(emailScreen).receiveResult(signIn, Activity.RESULT_OK, null);
        shadowOf(tour).receiveResult(emailScreen.getIntent(), shadowOf(emailScreen).getResultCode(), null);

        assertEquals(WelcomebackActivity.class.getName(), signIn.getComponent().getClassName());
        // The session now belongs to the account, not to the guest from setUp.
        assertEquals(email, CountryCodeHelper.getUserEmail());
        assertTrue(emailScreen.isFinishing());
        assertTrue(tour.isFinishing());
    }

    @Test
    public void anUnusedEmailOpensTheSignUpStepsWithIt() throws Exception {
        CreateNewAccountActivity emailScreen = fromTheTour(open(ProductShowcaseActivity.class, null));

        // A UUID in the address makes it new on every run.
        emailScreen.emailInput.setText("new-" + UUID.randomUUID() + "@example.org");
        emailScreen.continueButton.performClick();
        Intent signUp = waitForNext(emailScreen);

        assertEquals(SiSuActivity.class.getName(), signUp.getComponent().getClassName());
        SiSuActivity steps = open(SiSuActivity.class, signUp);
        // The sign-up steps take the intent's "email" extra into their view model.
        assertEquals(signUp.getStringExtra("email"), steps.viewModel.getEmailLiveData().getValue());
    }

    @Test
    public void anEmailTheServerTurnsDownStaysWithItsError() throws Exception {
        CreateNewAccountActivity emailScreen = fromTheTour(open(ProductShowcaseActivity.class, null));

        emailScreen.emailInput.setText("not-an-address");
        emailScreen.continueButton.performClick();
        // No screen opens on a rejection, so the test waits for the toast instead.
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        // null means the e-mail screen started no activity.
        assertNull(shadowOf(emailScreen).getNextStartedActivity());
        assertEquals("\"not-an-address\" is not an email address", ShadowToast.getTextOfLatestToast());
    }
}
