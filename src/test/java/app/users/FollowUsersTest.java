/*
 * Runs the user profile screen and a user row against StubServer through the real REST client.
 * setUp registers a fresh friend with a picture and a US address, signs in as that friend to make
 * the profile public, then signs in as the viewer. Tests open the friend's profile, wait for its
 * header card, tap parts of it, and read back either the activity it started or the server's view
 * of the friend. The last sign-in decides who the app acts as, so the adventures test signs in as
 * the friend again before recording the friend's progress.
 */
package app.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import account.UserHelper;

import api.CountryCodeHelper;

import app.checkout.ViewClickListener;
import app.adventurelist.WineListController;
import app.friends.ProfileFragment2;

import bp.ItemHolder;

import database.DatabaseHelper;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.activities.RankActivity;
import com.soltator.activities.RatedWinesActivity;
import com.soltator.activities.ShowProfileImageActivity;
import com.soltator.profile.UserProfileActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * Following another user from their profile, and asking to follow from a user row: what the app
 * sends is what the stand-in server then answers about the two users. The profile header's
 * picture and ratings row open the picture full screen and the wines the user rated, its rank row
 * names the user's country and opens its leaderboard; its adventures list the completed ones,
 * then those under way.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUsersTest {
    /**
     * The account being viewed and followed; its id is what the profile screen and its intents
     * carry.
     */
    private UserBackend friend;
    /**
     * Kept so a test can sign in as the friend again.
     */
    private String friendEmail;
    /**
     * The signed-in viewer.
     */
    private UserBackend user;
    /**
     * Set by openFriendsProfile so tests can read the intents the screen started.
     */
    private UserProfileActivity profileScreen;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        StubServer.shared();
        // The friend's profile is open to all.
        String email = "p" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        // The random address makes each test's friend a new account on the shared server.
        friendEmail = email;
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("password", "secret123");
        // A profile picture, as the app sends one (JPEG in Base64).
        fields.put("image", "/9j/4AAQSkZJRgABAQ==");
        fields.put("address", java.util.Collections.singletonMap("country", "us"));
        // The address's country is what the rank row later shows as "US".
        friend = CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute().body();
        // The settings change below is made while signed in as the friend.
        assertTrue(CountryCodeHelper.loginWithPassword(email, "secret123").isSuccessful());
        JsonObject open = new JsonObject();
        open.addProperty("visibility", "all");
        // "visibility" set to "all" opens the friend's profile to every viewer.
        CountryCodeHelper.getRestInterface().updateUserSettings(friend.getId(), open).execute();
        // Switches the session to the viewer returned by signIn, who stays signed in for the
        // tests.
        user = WorkerTestSupport.signIn();
        // As signing in stores the user's row.
        UserHelper.saveUser(user);
        try {
            // What Picasso's own start-up provider does on a device.
            com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(WorkerTestSupport.context()).build());
        } catch (IllegalStateException alreadySet) {
            // one instance per class loader
        }
    }

    /** Opens the friend's profile (with the extra a tapped leaderboard row gives), once its header shows. */
    private RecyclerView openFriendsProfile() throws Exception {
        // The user id extra selects whose profile the screen loads.
        Intent intent = new Intent(WorkerTestSupport.context(), UserProfileActivity.class).putExtra("arg_user_id", (long) friend.getId());
        profileScreen = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        // The profile fragment is the first fragment the screen adds.
        ProfileFragment2 profile = (ProfileFragment2) profileScreen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView cards = profile.requireView().findViewById(R.id.profile_cards);
        // Waits up to 250 passes of 20 ms, about 5 seconds, until the fragment has loaded the user
        // and the card list has children. Each pass runs main-thread work, then measures and lays
        // out the list, because a RecyclerView creates no child views until it is laid out.
        for (int i = 0; i < 250 && (profile.user == null || cards.getChildCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            cards.measure(0, 0);
            cards.layout(0, 0, 1000, 3000);
        }
        return cards;
    }

    private UserBackend friendAsSeen() throws Exception {
        // Reads the friend back from the server as the current session sees it, so the assertions
        // check the server and not the app's local copy.
        return CountryCodeHelper.getRestInterface().getUserInfo(friend.getId(), true, true).execute().body();
    }

    @Test
    public void followingFromAProfileMakesTheUserAFollowerOnTheServer() throws Exception {
        RecyclerView cards = openFriendsProfile();
        // The header is the first card.
        ToggleButton follow = cards.getChildAt(0).findViewById(R.id.follow_status);
        assertEquals(View.VISIBLE, follow.getVisibility());

        follow.performClick();
        // Runs the background work the click queued, so the follow request reaches the server
        // before the check.
        WorkerTestSupport.runQueuedWork();

        assertTrue(friendAsSeen().relationship.getIs_followed_by_me());
        // The count is exactly one, the viewer, because each test starts with a new friend
        // account.
        assertEquals(1, (int) friendAsSeen().statistics.getFollowers_count());
    }

    @Test
    public void theAvatarShowsTheUsersPictureFullScreen() throws Exception {
        // The full-screen picture must be the server's large variation of the uploaded image.
        String picture = friendAsSeen().image.variations.large.toString();

        openFriendsProfile().getChildAt(0).findViewById(R.id.profile_image).performClick();

        // Robolectric records started activities, so the intent can be read without the next
        // activity running.
        Intent shown = shadowOf(profileScreen).getNextStartedActivity();
        assertEquals(ShowProfileImageActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(picture, shown.getStringExtra("image_url"));
    }

    @Test
    public void theRatingsRowOpensTheWinesTheUserRated() throws Exception {
        openFriendsProfile().getChildAt(0).findViewById(R.id.ratings_container).performClick();

        Intent rated = shadowOf(profileScreen).getNextStartedActivity();
        assertEquals(RatedWinesActivity.class.getName(), rated.getComponent().getClassName());
        // The rated-wines screen is opened for the friend, not for the viewer.
        assertEquals((long) friend.getId(), rated.getLongExtra("arg_user_id", 0L));
    }

    @Test
    public void theRankRowNamesTheUsersCountryAndOpensItsLeaderboard() throws Exception {
        View header = openFriendsProfile().getChildAt(0);
        // The rank row lives in a nested list inside the header, and its adapter is used directly.
        RecyclerView.Adapter details = ((RecyclerView) header.findViewById(R.id.recycler_view_extended_info)).getAdapter();
        // Creating and binding the first item by hand avoids waiting for the nested list to lay
        // out; the outer card list serves as the parent.
        RecyclerView.ViewHolder stats = details.createViewHolder((RecyclerView) header.getParent(), details.getItemViewType(0));
        details.bindViewHolder(stats, 0);

        // "US" comes from the friend's address country "us".
        assertEquals("Rank in US", ((TextView) stats.itemView.findViewById(R.id.rank_in)).getText().toString());
        stats.itemView.findViewById(R.id.rank).performClick();
        Intent leaderboard = shadowOf(profileScreen).getNextStartedActivity();
        assertEquals(RankActivity.class.getName(), leaderboard.getComponent().getClassName());
        assertEquals((long) friend.getId(), leaderboard.getLongExtra("arg_user_id", 0L));
    }

    /** The friend's progress in an adventure, as the friend's app sends it. */
    private static void friendsAdventure(long adventureId, Progress.ProgressStatus status) throws Exception {
        Progress progress = new Progress();
        progress.status = status;
        // Progress is recorded for whoever is signed in, so the caller must sign in as the friend
        // first.
        assertTrue(CountryCodeHelper.getRestInterface().updateUserAdventure(adventureId, progress).execute().isSuccessful());
    }

    @Test
    public void theUsersCompletedAdventuresListBeforeTheActiveOnes() throws Exception {
        // setUp left the viewer signed in; this restores the friend's session so the progress
        // below is the friend's.
        assertTrue(CountryCodeHelper.loginWithPassword(friendEmail, "secret123").isSuccessful());
        friendsAdventure(1L, Progress.ProgressStatus.COMPLETED);
        friendsAdventure(2L, Progress.ProgressStatus.STARTED);
        friendsAdventure(3L, Progress.ProgressStatus.COMPLETED);
        // Four adventures are recorded: 1 and 3 completed, 2 started, 4 not started.
        friendsAdventure(4L, Progress.ProgressStatus.NOT_STARTED);
        // The viewer has an adventure under way (without one, no profile lists adventures).
        UserBackend viewer = WorkerTestSupport.signIn();
        // Stores the viewer's row, as signing in does.
        UserHelper.saveUser(viewer);
        UserAdventure mine = new UserAdventure();
        mine.userId = (long) viewer.getId();
        mine.adventure_id = 9L;
        mine.progress = new Progress();
        mine.progress.status = Progress.ProgressStatus.STARTED;
        // This adventure is stored only in the local database the profile reads.
        DatabaseHelper.getUserAdventureDao().insert(mine);

        openFriendsProfile();
        WineListController adventures = ((ProfileFragment2) profileScreen.getSupportFragmentManager().getFragments().get(0)).wineListController;
        // Waits until three items are listed, because the not-started adventure is left out.
        WorkerTestSupport.await(() -> adventures.wines.size() == 3);

        List<Long> shown = new ArrayList<>();
        for (Object adventure : adventures.wines) {
            shown.add(((UserAdventure) adventure).adventure_id);
        }
        // Completed adventures come first in the order they were sent, then the started one: 1, 3,
        // 2.
        assertEquals(Arrays.asList(1L, 3L, 2L), shown);
    }

    @Test
    public void aUserRowsTapAsksToFollowAPrivateProfile() throws Exception {
        // The row's view is a bare View; only its friend field drives the click.
        ItemHolder row = new ItemHolder(new View(WorkerTestSupport.context()), Robolectric.buildActivity(android.app.Activity.class).get());
        row.friend = new UsersFbFriends();
        row.friend.setFriend_soltatorId((long) friend.getId());
        // The row marks the profile as needing authorization, so the tap asks to follow instead of
        // following.
        row.friend.setVisibility(UserVisibility.authorized);

        new ViewClickListener(row, 18).onClick(null);
        WorkerTestSupport.runQueuedWork();

        // The row is marked pending locally, the server records a request, and the follower count
        // stays at 0.
        assertEquals(RequestStatusType.pending, row.friend.getRequest_status());
        assertTrue(friendAsSeen().relationship.getFollow_requested());
        assertEquals(0, (int) friendAsSeen().statistics.getFollowers_count());
    }
}
