/*
 * Exercises GuestBannerListener on a minimal host screen. Its create-account action must open
 * GuestUserSiSuActivity. That screen is then built from the captured intent to check that it is
 * injected, treats the user as anonymous and starts at the email step. The listener's tell-me-more
 * action must open WhyCreateAccountActivity.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soltator.activities.BannerHostActivity;
import com.soltator.activities.GuestUserSiSuActivity;
import com.soltator.activities.WhyCreateAccountActivity;
import com.soltator.fragments.sisu.EnterEmailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The guest banner's buttons open the guest sign-up and the reasons to create an account. */
@RunWith(RobolectricTestRunner.class)
public class GuestBannerTest {

    /** A screen showing the banner. */
    public static class BannerScreen extends BannerHostActivity {
    }

    @Test
    public void createAccountOpensTheGuestSignUpAtTheEmailStep() {
        BannerScreen host = Robolectric.buildActivity(BannerScreen.class).setup().get();
        new GuestBannerListener(host).onCreateAccount();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GuestUserSiSuActivity.class.getName(), started.getComponent().getClassName());

        // Building the sign-up screen from the captured intent carries over whatever extras the
        // listener put on it.
        GuestUserSiSuActivity signUp = Robolectric.buildActivity(GuestUserSiSuActivity.class, started).setup().get();
        // Idling lets the first fragment transaction commit before the fragment list is read.
        ShadowLooper.idleMainLooper();
        assertTrue(signUp.injected);
        assertTrue(signUp.isAnonymousUser);
        assertTrue(signUp.getSupportFragmentManager().getFragments().get(0) instanceof EnterEmailFragment);

        // The host is reused. The earlier started intent was already taken by
        // getNextStartedActivity, so the next one read is this new launch.
        new GuestBannerListener(host).onTellMeMore();
        assertEquals(WhyCreateAccountActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
