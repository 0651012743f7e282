package app.binders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.soltator.activities.GuestUserSiSuActivity;
import com.soltator.activities.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.support.Analysis;

/**
 * The analyzing section's register button: a user without a modified profile signs up, on the
 * guest sign-up when the "unverified_users_alert" tweak is on, else on the register screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterClickListenerTest {

    private static Intent clickWith(final String alertTweak) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Analysis analysis = new Analysis() {
            @Override
            public String getString(String key) {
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
}
