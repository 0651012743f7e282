/*
 * Checks that the avatar click listener of RecommendedForYouBand starts the profile screen for the
 * signed-in user. StubServer.shared() runs before signIn, so the server exists before the user is
 * created. The listener is taken for a fresh ImageView and called directly with a null view.
 */
package app.market.band;

import com.soltator.workers.WorkerTestSupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.dalrorel.WineListAdapter;

import com.soltator.profile.UserProfileActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The market's "Recommended for you" band (its load: MarketFragmentTest): its avatar opens the user's profile. */
@RunWith(RobolectricTestRunner.class)
public class RecommendedForYouBandTest {

    @Test
    public void theAvatarOpensTheUsersProfile() throws Exception {
        StubServer.shared();
        UserBackend user = WorkerTestSupport.signIn();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        new RecommendedForYouBand(new WineListAdapter(), activity).getImageClickListener(new ImageView(activity)).onClick(null);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile opened is the signed-in user's own, passed as arg_user_id.
        assertEquals(user.getId(), profile.getLongExtra("arg_user_id", 0));
    }
}
