/*
 * Runs ReferralCodeActivity for a signed-in user against the shared StubServer. The e-mail field
 * and share button drive it, and the tests wait for the activity's referral field to change. The
 * first test enters an invalid address, then a valid one that creates a referral, stores the
 * address in preferences and lists its code and link. It then shares through a chooser carrying
 * the claim link, and the server counts the share. The second test starts with a stored address,
 * so a referral is made at start, then checks that "use a different e-mail" turns the next press
 * into a new referral instead of a share.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.soltator.workers.WorkerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * The referral screen: an address that is not one makes no referral but an error; a valid one makes
 * it (the error goes, its code and link show), and the button then shares its claim link, counted on the server; "use a different e-mail" makes the
 * button make a new referral for another address.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralCodeActivityTest {

    @Test
    public void anEmailMakesTheReferralWhoseLinkIsThenShared() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        ReferralCodeActivity activity = Robolectric.buildActivity(ReferralCodeActivity.class).setup().get();
        View button = activity.findViewById(R.id.share_button);

        // The text is not a valid address, so the press fails at once: no progress is shown and
        // the error_email message is set.
        activity.emailInputLayout.getEditText().setText("dana.example");
        button.performClick();
        assertEquals(View.GONE, activity.progressView.getVisibility());
        assertEquals(activity.getString(R.string.error_email), activity.emailInputLayout.getError().toString());

        activity.emailInputLayout.getEditText().setText("friend@example.org");
        button.performClick();
        // A null previous code means any referral that arrives counts.
        awaitReferral(activity, null);
        assertFalse(activity.isEditingEmail);
        // The address is saved under "referral entered email", the same key the second test seeds.
        assertEquals("friend@example.org", activity.preferences.getString("referral entered email", null));
        // The error has gone; the referral's code and link are listed.
        assertNull(activity.emailInputLayout.getError());
        // The list's first row is expected to hold the short link code and the second the claim
        // link.
        androidx.recyclerview.widget.RecyclerView codes = activity.findViewById(R.id.referral_codes);
        assertEquals(activity.referral.short_link_code, ((android.widget.TextView) codes.getChildAt(0).findViewById(R.id.message)).getText().toString());
        assertEquals(activity.referral.claim_link, ((android.widget.TextView) codes.getChildAt(1).findViewById(R.id.message)).getText().toString());

        // Once a referral exists, the same button shares instead; the chooser wraps the share
        // intent in EXTRA_INTENT.
        button.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.referral.claim_link, share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        // The server records the share asynchronously, so its count is polled up to 100 times, 20
        // ms apart, before exactly one share is asserted.
        for (int i = 0; i < 100 && StubServer.shared().referralSharesOf(activity.referral.short_link_code) == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, StubServer.shared().referralSharesOf(activity.referral.short_link_code));
    }

    @Test
    public void aDifferentEmailMakesANewReferralInsteadOfSharing() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        // commit writes synchronously, so the stored address is there when the activity is built
        // and makes its referral at start.
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putString("referral entered email", "first@example.org").commit();
        ReferralCodeActivity activity = Robolectric.buildActivity(ReferralCodeActivity.class).setup().get();
        awaitReferral(activity, null);
        String first = activity.referral.short_link_code;

        // This puts the screen back into editing, so the next press makes a referral for the new
        // address.
        activity.findViewById(R.id.use_different_email).performClick();
        activity.emailInputLayout.getEditText().setText("second@example.org");
        activity.findViewById(R.id.share_button).performClick();
        awaitReferral(activity, first);
        assertEquals("second@example.org", activity.preferences.getString("referral entered email", null));
        // No activity was started, so this press shared nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Waits for a referral other than the one whose code is given. */
    private static void awaitReferral(ReferralCodeActivity activity, String previousCode) throws InterruptedException {
        // Polls up to 100 times, 20 ms apart, idling the main looper each time so posted results
        // land. It stops once a referral exists whose code differs from previousCode. If none
        // arrives, the assert below fails, or it throws a NullPointerException if referral is
        // still null.
        for (int i = 0; i < 100 && (activity.referral == null || activity.referral.short_link_code.equals(previousCode)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotEquals(previousCode, activity.referral.short_link_code);
    }
}
