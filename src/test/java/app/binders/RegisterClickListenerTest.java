/*
 * Tests RegisterClickListener on an AnalyzingSection. clickWith builds a click whose Analysis
 * answers only the "unverified_users_alert" key and returns the intent that click starts. "on"
 * leads to the guest sign-up marked anonymous, and "off" leads to RegisterActivity. The second
 * test follows the "off" path: RegisterActivity finishes during setup and starts
 * GuestUserSiSuActivity. Its steps are filled in turn: email, then password, then name, country
 * and terms. Each button press waits for the next step's view before going on. The flow must end
 * on MainActivity, and the server user must carry the email and alias given.
 */
package app.binders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import api.CountryCodeHelper;

import com.soltator.activities.GuestUserSiSuActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.RegisterActivity;
import com.soltator.models.Country;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;
import com.soltator.workers.WorkerTestSupport;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.support.Analysis;
import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * The analyzing section's register button: a user without a modified profile signs up, on the
 * guest sign-up when the "unverified_users_alert" tweak is on, else on the register screen, which
 * hands on to it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterClickListenerTest {

    /**
     * Each call builds its own host Activity, so the returned intent is the one started by this
     * click.
     */
    private static Intent clickWith(final String alertTweak) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Analysis analysis = new Analysis() {
            @Override
            public String getString(String key) {
                // Any other key reads as an empty string, so only the alert tweak differs between
                // calls.
                return "unverified_users_alert".equals(key) ? alertTweak : "";
            }
        };
        new RegisterClickListener(new AnalyzingSection(host, analysis)).onClick(null);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void signUpScreenFollowsTheUnverifiedUsersTweak() {
        Intent guest = clickWith("on");
        assertEquals(GuestUserSiSuActivity.class.getName(), guest.getComponent().getClassName());
        assertTrue(guest.getBooleanExtra("IS_ANONYMOUS_USER_SISU", false));

        Intent register = clickWith("off");
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
    }

    /** The register screen hands a guest on to the sign-up steps, which register the guest with the details given. */
    @Test
    public void aGuestRegistersWithTheDetailsGiven() throws Exception {
        WorkerTestSupport.setUp();
        StubServer.shared();
        // The session is cleared so the sign-up starts without any earlier login, and the screen
        // must then report a guest.
        CountryCodeHelper.clearSession();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, clickWith("off")).setup().get();
        // RegisterActivity finishes during setup, after starting the sign-up screen read just
        // below.
        assertTrue(register.isFinishing());
        GuestUserSiSuActivity signUp = Robolectric.buildActivity(GuestUserSiSuActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        assertTrue(signUp.viewModel.isGuest());

        String email = "g" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        ((CustomTextInputFieldWithError) signUp.findViewById(R.id.custom_view_email)).setText(email);
        signUp.findViewById(R.id.btn_cta).performClick();
        // Each press moves to a step whose views appear later, so the test waits until the
        // password field exists before filling it.
        WorkerTestSupport.await(() -> signUp.findViewById(R.id.custom_view_password) != null);
        ((CustomTextInputFieldWithError) signUp.findViewById(R.id.custom_view_password)).setText("secret123");
        signUp.findViewById(R.id.btn_cta).performClick();
        WorkerTestSupport.await(() -> signUp.findViewById(R.id.switch_tnc) != null);
        ((CustomTextInputFieldWithError) signUp.findViewById(R.id.custom_view_first_name)).setText("Gia");
        ((CustomTextInputFieldWithError) signUp.findViewById(R.id.custom_view_last_name)).setText("Guest");
        // The country is set through the view model's country event, not through a picker on
        // screen.
        signUp.viewModel.getCountryEvent().setValue(new Country("France", "fr", null, null));
        ((CompoundButton) signUp.findViewById(R.id.switch_tnc)).setChecked(true);
        signUp.findViewById(R.id.btn_cta).performClick();
        WorkerTestSupport.await(signUp::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        UserBackend user = CountryCodeHelper.getRestInterface().getUser(null).execute().body();
        assertEquals(email, user.email);
        // The alias is the first and last name joined by a space, so "Gia" and "Guest" give "Gia
        // Guest".
        assertEquals("Gia Guest", user.getAlias());
    }
}
