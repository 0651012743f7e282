/*
 * Checks that the followers screens list the users whom StubServer records as following a given
 * user. Each test creates users over REST, adds one follow on the server, starts the activity with
 * the user's id in its extras, and pumps the main looper until the adapter has a row. One test
 * starts FriendsListActivity with the followers task name; the other starts FollowersActivity with
 * no task name, as the own profile does.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import api.CountryCodeHelper;

import com.soltator.restmanager.vivinomodels.UserBackend;

import database.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * Another user's followers, as their profile opens the list, and the own profile's: those following them on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsListActivityTest {

    /**
     * Creates a user with a random email and a fixed password, without logging in or making it
     * current; the tests use only the returned id and alias.
     */
    private static UserBackend newUser() throws Exception {
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", "l" + UUID.randomUUID().toString().substring(0, 8) + "@example.org");
        fields.put("password", "secret123");
        return CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute().body();
    }

    @Test
    public void theFollowersOfTheUserAreListed() throws Exception {
        // With no @Before in this class, each test sets up the database before its activity
        // starts.
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        StubServer server = StubServer.shared();
        UserBackend user = newUser();
        UserBackend follower = newUser();
        // An extra user who is linked to no one by a follow, so it must not show in the list.
        newUser();
        // The follower comes first and the followed user second.
        server.follow(follower.getId(), user.getId());

        // The user name and the followers count travel as extras, and the name becomes the
        // screen's title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsListActivity.class)
                .putExtra("task_name", "get_followers_people").putExtra("userId", (long) user.getId())
                .putExtra("user_name", "Ana").putExtra("followers", 1);
        FriendsListActivity activity = Robolectric.buildActivity(FriendsListActivity.class, intent).setup().get();
        // Polls up to 250 times at 20 ms until the first row arrives; the count check afterwards
        // still catches any extra rows.
        for (int i = 0; i < 250 && activity.friendsAdapter.getCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, activity.friendsAdapter.getCount());
        // The adapter's item for a row is the follower's alias string.
        assertEquals(follower.getAlias(), activity.friendsAdapter.getItem(0));
        assertEquals("Ana", activity.getTitle().toString());
    }

    @Test
    public void theOwnProfilesFollowersScreenListsThoseFollowingTheUser() throws Exception {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        StubServer server = StubServer.shared();
        UserBackend user = newUser();
        UserBackend follower = newUser();
        server.follow(follower.getId(), user.getId());

        // The extras the own profile's followers row gives (ProfileAdapter): no task name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowersActivity.class)
                .putExtra("userId", (long) user.getId()).putExtra("user_name", "Me").putExtra("followers", 1);
        FollowersActivity activity = Robolectric.buildActivity(FollowersActivity.class, intent).setup().get();
        // Same wait as above, for the first row only.
        for (int i = 0; i < 250 && activity.friendsAdapter.getCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, activity.friendsAdapter.getCount());
        assertEquals(follower.getAlias(), activity.friendsAdapter.getItem(0));
    }
}
