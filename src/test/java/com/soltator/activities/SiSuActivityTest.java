/*
 * Walks SiSuActivity's sign-up flow with Robolectric: the email step, the password step, the
 * details step with its country picker, and recreation of the screen. setUp initialises the
 * database, makes sure the shared StubServer exists and clears CountryCodeHelper's session before
 * building the activity. current() finds the shown step by looking for a SisuBaseFragment among
 * the activity's fragments. Tests move between steps by filling CustomTextInputFieldWithError
 * fields and clicking btn_cta, then awaiting the next fragment.
 */
package com.soltator.activities;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import api.CountryCodeHelper;

import app.support.SignupFragment;

import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment;
import com.soltator.fragments.sisu.CreatePasswordFragment;
import com.soltator.fragments.sisu.EnterEmailFragment;
import com.soltator.fragments.sisu.SisuBaseFragment;
import com.soltator.fragments.sisu.UserSignupDetailsFragment;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import database.DatabaseHelper;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * The sign-up steps as a person goes through them: email, then password, against the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class SiSuActivityTest {
    /**
     * setUp builds a new activity for each test; the recreation test replaces it with its own
     * recreated instance.
     */
    private SiSuActivity activity;

    @Before
    public void setUp() throws Exception {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        StubServer.shared();
        // The session is cleared before the activity is built, so none from an earlier test is
        // present when it starts.
        CountryCodeHelper.clearSession();
        ActivityController<SiSuActivity> controller = Robolectric.buildActivity(SiSuActivity.class).setup();
        activity = controller.get();
    }

    private Fragment current() {
        // Idling first lets pending fragment transactions commit, so the list shows the latest
        // step.
        ShadowLooper.idleMainLooper();
        Fragment step = null;
        // Play services' email hint adds a fragment of its own; the step is the sign-up fragment.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // If more than one SisuBaseFragment is present, the last one in the manager's list is
            // returned; with none, the result is null.
            if (fragment instanceof SisuBaseFragment) {
                step = fragment;
            }
        }
        return step;
    }

    @Test
    public void aFreeEmailAndAPasswordLeadToTheDetailsStep() throws Exception {
        assertTrue(current() instanceof EnterEmailFragment);
        // A random eight-character part gives an address the server has not seen before.
        String email = "n" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        CustomTextInputFieldWithError emailField = activity.findViewById(R.id.custom_view_email);
        emailField.setText(email);
        activity.findViewById(R.id.btn_cta).performClick();

        // The move to the password step waits on the server's answer, hence await instead of a
        // single idle.
        await(() -> current() instanceof CreatePasswordFragment);
        assertTrue(current() instanceof CreatePasswordFragment);
        // The sub-header must be creating_account_with formatted with the entered email.
        assertEquals(activity.getString(R.string.creating_account_with, email),
                ((android.widget.TextView) activity.findViewById(R.id.tv_sub_header)).getText().toString());

        CustomTextInputFieldWithError passwordField = activity.findViewById(R.id.custom_view_password);
        passwordField.setText("secret123");
        activity.findViewById(R.id.btn_cta).performClick();
        await(() -> current() instanceof UserSignupDetailsFragment);

        // The view model's user LiveData holds the step value, here UserSignupDetailsFragment, and
        // the entered password is kept on the view model.
        assertEquals(SignupFragment.UserSignupDetailsFragment, activity.viewModel.getUserLiveData().getValue());
        assertTrue(current() instanceof UserSignupDetailsFragment);
        assertEquals("secret123", activity.viewModel.password);
    }

    @Test
    public void aMalformedEmailStaysOnTheEmailStepWithAnError() throws Exception {
        CustomTextInputFieldWithError emailField = activity.findViewById(R.id.custom_view_email);
        emailField.setText("not-an-email");
        activity.findViewById(R.id.btn_cta).performClick();
        // The fixed 200 ms pause gives any asynchronous check time to run before confirming the
        // step has not changed.
        Thread.sleep(200);

        assertTrue(current() instanceof EnterEmailFragment);
        assertEquals(activity.getString(R.string.invalid_email_error), emailField.getBinding().textInputLayout.getError());
        // A null loading value shows that no request was started for the malformed address.
        assertNull(activity.viewModel.getLoadingLiveData().getValue());
    }

    @Test
    public void anEmptyPasswordIsRefused() throws Exception {
        CustomTextInputFieldWithError emailField = activity.findViewById(R.id.custom_view_email);
        emailField.setText("e" + UUID.randomUUID().toString().substring(0, 8) + "@example.org");
        activity.findViewById(R.id.btn_cta).performClick();
        await(() -> current() instanceof CreatePasswordFragment);

        // The password field is left empty, so this click must set the remember_password error and
        // leave the user LiveData unset.
        activity.findViewById(R.id.btn_cta).performClick();
        ShadowLooper.idleMainLooper();

        CustomTextInputFieldWithError passwordField = activity.findViewById(R.id.custom_view_password);
        assertEquals(activity.getString(R.string.remember_password), passwordField.getBinding().textInputLayout.getError());
        assertNull(activity.viewModel.getUserLiveData().getValue());
    }

    @Test
    public void aCountryPickedInTheDetailsStepsPickerFillsTheForm() throws Exception {
        // Setting the LiveData directly jumps to the details step without going through the email
        // and password steps.
        activity.viewModel.getUserLiveData().setValue(SignupFragment.UserSignupDetailsFragment);
        await(() -> current() instanceof UserSignupDetailsFragment);
        UserSignupDetailsFragment details = (UserSignupDetailsFragment) current();

        // Clicking the country field shows the picker as a child dialog fragment under the tag
        // looked up below.
        details.binding.layoutCountrySpinner.editTextSpinner.performClick();
        ShadowLooper.idleMainLooper();
        SelectCountryAndStateWithSearchDialogFragment picker = (SelectCountryAndStateWithSearchDialogFragment)
                details.getChildFragmentManager().findFragmentByTag("SelectCountryAndStateWithSearchDialogFragment");
        // The picker's countries load asynchronously, so the choice is made only once the list is
        // non-null.
        await(() -> picker.viewModel.getCountries().getValue() != null);
        picker.onCountryOrStateSelected("France", "fr");
        ShadowLooper.idleMainLooper();

        assertEquals("fr", activity.viewModel.getSharedPreferences().getString("pref_key_country", null));
        // With France picked, the state field's container must be GONE.
        assertEquals(android.view.View.GONE, details.binding.layoutStateSpinner.clParent.getVisibility());
    }

    @Test
    public void theEmailStepIsStillShownAfterTheScreenIsRecreated() throws Exception {
        // This builds a second activity besides the one from setUp. recreate tears it down and
        // builds it again, and the field is then pointed at the new instance.
        ActivityController<SiSuActivity> controller = Robolectric.buildActivity(SiSuActivity.class).setup();
        controller.recreate();
        activity = controller.get();

        assertTrue(current() instanceof EnterEmailFragment);
        // Finding the email field in the recreated activity shows the step's views are in place,
        // not just the fragment object.
        assertTrue(activity.findViewById(R.id.custom_view_email) != null);
    }
}
