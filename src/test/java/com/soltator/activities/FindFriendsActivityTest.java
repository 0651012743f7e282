/*
 * Drives FindFriendsActivity under Robolectric against the shared StubServer. Each test signs
 * users up through CountryCodeHelper's REST interface, changes their settings on the server, then
 * opens the activity and polls its FindFriendsFragment2 until the expected rows or lists appear.
 * setUp must run first, so the worker support, the StubServer and the Facebook SDK are ready
 * before any request is made. Each user gets a random email address, so repeated sign-ups against
 * the one shared server never reuse an address, and the Twitter tests set a session on n_2.d().a
 * before the friends load.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import account.UserHelper;

import api.CountryCodeHelper;

import app.auth2.TwitterSession;
import app.dalrorel.PillsAdapter;
import app.friends.FindFriendsFragment2;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.workers.WorkerTestSupport;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lm.n_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * Find friends, as it opens: the top users of the country and the featured users from the
 * stand-in server are listed to follow; opened on the Twitter friends, follow all follows or asks
 * each of them.
 */
@RunWith(RobolectricTestRunner.class)
public class FindFriendsActivityTest {

    /**
     * Creates an unregistered user with the given email and a fixed password, checks that logging
     * in with that password succeeds, and makes the new user current. Later REST calls in the test
     * therefore act as the most recently signed-up user, so a test that signs up a second user
     * acts as that second user from then on.
     */
    private static UserBackend signUp(String email) throws Exception {
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("password", "secret123");
        UserBackend user = CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute().body();
        // The assertion stops the test early if the password login is refused, before any screen
        // is opened.
        assertTrue(CountryCodeHelper.loginWithPassword(email, "secret123").isSuccessful());
        CountryCodeHelper.setCurrentUser(user);
        return user;
    }

    /**
     * Builds and fully sets up the activity, takes its first fragment as the list, and pumps the
     * main looper in 20 ms steps until the fragment reports no pending requests. It gives up after
     * 250 tries, about five seconds, and returns the list either way.
     */
    private static FindFriendsFragment2 open() throws InterruptedException {
        FindFriendsActivity activity = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        FindFriendsFragment2 list = (FindFriendsFragment2) activity.getSupportFragmentManager().getFragments().get(0);
        // pendingRequests reaching 0 ends the wait early, while the count cap keeps a request that
        // never finishes from hanging the test.
        for (int i = 0; i < 250 && list.pendingRequests > 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        StubServer.shared();
        WorkerTestSupport.startFacebookSdk();
    }

    @Test
    public void followingATopUserOfTheCountryIsSentAndCounted() throws Exception {
        // The first signed-up user is the one to be found, and its settings below are sent while
        // it is still the current user.
        UserBackend top = signUp("ft" + UUID.randomUUID().toString().substring(0, 8) + "@example.org");
        JsonObject settings = new JsonObject();
        // A country no other test's users have, so the country's top ten are this test's users.
        settings.addProperty("country", "is");
        // An open profile, which the last test shows is followed outright rather than asked.
        settings.addProperty("visibility", "all");
        CountryCodeHelper.getRestInterface().updateUserSettings(top.getId(), settings).execute();
        // Signing up a second user makes it current, so the follow is sent as this user.
        UserBackend user = signUp("fv" + UUID.randomUUID().toString().substring(0, 8) + "@example.org");
        UserHelper.saveUser(user);
        SharedPreferences prefs = CoreApplication.instance.getPreferences();
        // The country preference matches the top user's, and the followings count starts at 0 so
        // the check below sees exactly one follow added.
        prefs.edit().putString("pref_key_country", "is").putInt("total_followings", 0).apply();

        FindFriendsFragment2 list = open();
        // The rankings' answer may come after the other requests have ended.
        Button follow = null;
        // Each pass lays the recycler view out 20000 px tall so the rows get child views, then
        // looks for a LinearLayout row whose first child shows the top user's alias and takes its
        // second child as the follow button.
        for (int tries = 0; tries < 250 && follow == null; tries++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            list.recyclerView.measure(0, 0);
            list.recyclerView.layout(0, 0, 1000, 20000);
            for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
                View row = list.recyclerView.getChildAt(i);
                if (row instanceof LinearLayout && top.getAlias().equals(((TextView) ((LinearLayout) row).getChildAt(0)).getText().toString())) {
                    follow = (Button) ((LinearLayout) row).getChildAt(1);
                }
            }
        }
        // If no matching row appeared within the tries, follow is still null here and the click
        // throws.
        follow.performClick();
        // The follow runs as queued work, so it is run before the button text, the local counter
        // and the server relationship are checked.
        WorkerTestSupport.runQueuedWork();

        assertEquals("Following", follow.getText().toString());
        assertEquals(1, prefs.getInt("total_followings", 0));
        // The server, asked as the current user, must now report the top user as followed by them.
        assertTrue(CountryCodeHelper.getRestInterface().getUserInfo(top.getId(), false, true).execute().body().relationship.getIs_followed_by_me());
    }

    @Test
    public void theFeaturedUsersAreListedToFollow() throws Exception {
        UserBackend featured = signUp("ff" + UUID.randomUUID().toString().substring(0, 8) + "@example.org");
        JsonObject settings = new JsonObject();
        settings.addProperty("is_featured", true);
        settings.addProperty("alias", "Featured Fran");
        CountryCodeHelper.getRestInterface().updateUserSettings(featured.getId(), settings).execute();
        // The second sign-up is current and is saved with UserHelper as the user whose screen
        // opens.
        UserHelper.saveUser(signUp("fu" + UUID.randomUUID().toString().substring(0, 8) + "@example.org"));

        FindFriendsFragment2 list = open();

        // The featured users' answer may come after the other requests have ended.
        boolean listed = false;
        // Each pass checks every user in the adapter; a match needs both the id and the alias set
        // above, and the |= keeps listed true once a match is seen.
        for (int i = 0; i < 250 && !listed; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (Object row : list.friendsAdapter.container.adapter.users) {
                User user = (User) row;
                listed |= user.getId() == featured.getId() && "Featured Fran".equals(user.getAlias());
            }
        }
        assertTrue(listed);
    }

    @Test
    public void twitterFriendsArrivingAfterAnotherSourceWasPickedAreKeptForTwitterAlone() throws Exception {
        // A Twitter-connected user is created first, so there is a friend for the load to return.
        twitterFriend("all");
        UserHelper.saveUser(signUp("ts" + UUID.randomUUID().toString().substring(0, 8) + "@example.org"));
        n_2.d().a.setActiveSession(new TwitterSession(7L, new TwitterAuthToken("tok", "sec"), "me_on_twitter"));
        FindFriendsFragment2 list = open();

        // The load is started and the source is switched right after it, before any answer has
        // arrived.
        list.loadTwitterFriends();
        list.source = PillsAdapter.Source.FACEBOOK; // picked while the Twitter friends load
        // Waiting for either list shows where the late Twitter answer lands: in twitterFriends,
        // with facebookFriends left null.
        WorkerTestSupport.await(() -> list.twitterFriends != null || list.facebookFriends != null);
        n_2.d().a.a();

        assertNull(list.facebookFriends);
        assertFalse(list.twitterFriends.isEmpty());
    }

    /** A new user on Twitter (as the stand-in sees friends there) with the given profile visibility. */
    private static UserBackend twitterFriend(String visibility) throws Exception {
        // The new user is current when its settings and its Twitter connection are sent, so both
        // apply to it; its network id is "t" plus its user id, and its token pairs the same "tok"
        // and "sec" that the tests' sessions use.
        UserBackend friend = signUp("tw" + UUID.randomUUID().toString().substring(0, 8) + "@example.org");
        JsonObject settings = new JsonObject();
        settings.addProperty("visibility", visibility);
        CountryCodeHelper.getRestInterface().updateUserSettings(friend.getId(), settings).execute();
        CountryCodeHelper.getRestInterface().connectToSocialNetwork(SocialNetwork.twitter, "t" + friend.getId(), "tok|sec").execute();
        return friend;
    }

    @Test
    public void followAllOnTheTwitterFriendsFollowsOpenProfilesAndAsksTheOthers() throws Exception {
        // Two open profiles and one visible only to authorized users; the last sign-up, made after
        // them, is the viewer who follows them all.
        UserBackend open1 = twitterFriend("all");
        UserBackend open2 = twitterFriend("all");
        UserBackend closed = twitterFriend("authorized");
        UserHelper.saveUser(signUp("tu" + UUID.randomUUID().toString().substring(0, 8) + "@example.org"));
        CoreApplication.instance.getPreferences().edit().putString("twitter_user_name", "me_on_twitter").apply();
        n_2.d().a.setActiveSession(new TwitterSession(7L, new TwitterAuthToken("tok", "sec"), "me_on_twitter"));

        // The LAUNCH_TWITTER_FRIENDS extra opens the activity straight on the Twitter friends, so
        // this test waits on the follow-all button instead of calling open().
        Intent start = new Intent(WorkerTestSupport.context(), FindFriendsActivity.class).putExtra("LAUNCH_TWITTER_FRIENDS", true);
        FindFriendsActivity activity = Robolectric.buildActivity(FindFriendsActivity.class, start).setup().get();
        FindFriendsFragment2 list = (FindFriendsFragment2) activity.getSupportFragmentManager().getFragments().get(0);
        // The follow-all button is visible only once the friends have loaded.
        WorkerTestSupport.await(() -> list.followAllButton.getVisibility() == View.VISIBLE);
        n_2.d().a.a(); // the friends are loaded: no session is left for other tests
        list.followAllButton.performClick();
        // The follows run as queued work and are run before the server is asked.
        WorkerTestSupport.runQueuedWork();

        // Both open profiles end up followed outright.
        for (UserBackend friend : new UserBackend[] {open1, open2}) {
            assertTrue(CountryCodeHelper.getRestInterface().getUserInfo(friend.getId(), false, true).execute().body().relationship.getIs_followed_by_me());
        }
        // The authorized-only profile ends up with a follow request instead of a follow.
        assertTrue(CountryCodeHelper.getRestInterface().getUserInfo(closed.getId(), false, true).execute().body().relationship.getFollow_requested());
    }
}
