/*
 * Tests the change-account dialog that ChangeAccountActivity shows when it is opened with a new
 * email while another user is signed in. Before each test, setUp creates a fresh unregistered user
 * and makes it the current user. Each test then opens the activity and presses one button. The
 * change button must start WelcomebackActivity for the new email and finish. The close button must
 * only finish.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import api.CountryCodeHelper;

import com.soltator.activities.WelcomebackActivity;
import com.soltator.dialogfragments.ChangeAccountDialogFragment;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** Changing from the signed-in account to another email's, through the change-account dialog. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAccountActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.shared();
        Map<String, Object> fields = new HashMap<>();
        // The nanosecond suffix gives each run its own email, so creating users repeatedly on the
        // shared server does not collide.
        fields.put("email", "old" + System.nanoTime() + "@example.org");
        fields.put("password", "secret123");
        UserBackend user = CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute().body();
        CountryCodeHelper.setCurrentUser(user);
    }

    /**
     * Returns the dialog and hands the built activity back through the one-element array, because
     * the caller needs both and Java has no out parameters.
     */
    private ChangeAccountDialogFragment open(ChangeAccountActivity[] activity) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeAccountActivity.class);
        intent.putExtra("email", "new@example.org");
        activity[0] = Robolectric.buildActivity(ChangeAccountActivity.class, intent).setup().get();
        // Idling the main looper lets the pending fragment transaction commit, so the tag lookup
        // below can find the dialog.
        ShadowLooper.idleMainLooper();
        return (ChangeAccountDialogFragment) activity[0].getSupportFragmentManager()
                .findFragmentByTag("ChangeAccountDialogFragment");
    }

    @Test
    public void confirmingGoesOnToTheSignInOfTheNewEmail() {
        ChangeAccountActivity[] activity = new ChangeAccountActivity[1];
        ChangeAccountDialogFragment dialog = open(activity);
        // The message names the email signed in by setUp, and the footer names the email passed in
        // the intent.
        assertTrue(dialog.binding.tvMsg.getText().toString().contains(CountryCodeHelper.getUserEmail()));
        assertTrue(dialog.binding.tvFooter.getText().toString().contains("new@example.org"));

        dialog.binding.btnChangeAccount.performClick();

        Intent started = shadowOf(activity[0]).getNextStartedActivity();
        assertEquals(WelcomebackActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("new@example.org", started.getStringExtra("email"));
        assertTrue(activity[0].isFinishing());
    }

    @Test
    public void closingKeepsTheSignedInAccount() {
        ChangeAccountActivity[] activity = new ChangeAccountActivity[1];
        open(activity).binding.btnClose.performClick();

        assertNull(shadowOf(activity[0]).getNextStartedActivity());
        assertTrue(activity[0].isFinishing());
    }
}
