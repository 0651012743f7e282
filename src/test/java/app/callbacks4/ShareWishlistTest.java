/*
 * Opens ShareWishlistActivity for a given user id and waits for the link request to end. User 42
 * must receive a link, which the share button then sends as the chooser's text. User id 0 must end
 * with no link.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.activities.ShareWishlistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** Sharing the wishlist: the link comes from the stand-in server through ShareWishlistCallback. */
@RunWith(RobolectricTestRunner.class)
public class ShareWishlistTest {

    /**
     * Writes the user id before the screen is built, so it is in place when the link is requested.
     * It then polls up to 150 times at 20 ms while the progress view stays visible.
     */
    private static ShareWishlistActivity openAsUser(long userId) throws Exception {
        StubServer.shared();
        CoreApplication.getInstance().getPreferences().edit().putLong("user_id", userId).commit();
        ShareWishlistActivity activity = Robolectric.buildActivity(ShareWishlistActivity.class).setup().get();
        for (int i = 0; i < 150 && activity.progressView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Fails right here if the request did not finish within the polling window.
        assertEquals(View.GONE, activity.progressView.getVisibility());
        return activity;
    }

    @Test
    public void theLinkIsSharedOnceTheServerGaveIt() throws Exception {
        ShareWishlistActivity activity = openAsUser(42L);
        assertEquals("https://soltator.example/users/42/wishlist", activity.shareLink);

        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share action is wrapped in a chooser, so the actual send intent is carried in its
        // EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.shareLink, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anErrorLeavesNoLinkToShare() throws Exception {
        ShareWishlistActivity activity = openAsUser(0L);
        assertNull(activity.shareLink);
    }
}
