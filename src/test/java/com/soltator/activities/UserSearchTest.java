/*
 * Tests people search in the find friends activity against the stub server. nameOnServer signs up
 * a user whose alias contains a random name, then signs up a second user so that a different
 * account does the searching. The lists helper types into the activity's search view and reads
 * rows from the first fragment's adapter. It waits first for the fragment's own loads to settle,
 * then polls until a matching row appears or the fragment's pendingRequests count reaches zero.
 * The tests check a hit, a miss followed by a hit, and that a miss after a hit leaves the adapter
 * empty.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import api.CountryCodeHelper;

import app.dalrorel.UserListItem;
import app.friends.FindFriendsFragment2;

import com.google.gson.JsonObject;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * People search over the search web socket: a name typed in find friends lists the users whose
 * alias holds it; a name nobody has ends its search (the rows a name before found go), and the next one is searched.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSearchTest {

    /**
     * Each call creates an account, logs in with its password and makes it the current user. The
     * last signUp therefore decides who searches.
     */
    private static UserBackend signUp(String email) throws Exception {
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("password", "secret123");
        UserBackend user = CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute().body();
        CountryCodeHelper.loginWithPassword(email, "secret123");
        CountryCodeHelper.setCurrentUser(user);
        return user;
    }

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        StubServer.shared();
        WorkerTestSupport.startFacebookSdk();
    }

    /** Types the text in find friends' search field and waits for its answer: a row with that alias? */
    private static boolean lists(FindFriendsActivity activity, String typed, String alias) throws Exception {
        // Taken as the first fragment of the activity's fragment manager, where the tests expect
        // find friends' list to be.
        FindFriendsFragment2 list = (FindFriendsFragment2) activity.getSupportFragmentManager().getFragments().get(0);
        // The screen's own loads, and the next-page asks its layout makes, end first
        for (int i = 0, idle = 0; i < 250 && idle < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            idle = list.pendingRequests > 0 ? 0 : idle + 1;
        }
        // false leaves the query unsubmitted, so only the text change starts the search.
        activity.searchView.setQuery(typed, false);
        boolean listed = false;
        // The search is pending until its answer is shown.
        for (int i = 0; i < 250 && !listed && list.pendingRequests > 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (UserListItem row : list.friendsAdapter.users) {
                // The OR-assignment keeps listed true once any row has the alias, even if later
                // rows differ.
                listed |= alias.equals(row.user.alias);
            }
        }
        return listed;
    }

    private static String nameOnServer() throws Exception {
        // An eight-character random suffix keeps names distinct across tests that share the stub
        // server.
        String name = "Seeker" + UUID.randomUUID().toString().substring(0, 8);
        // The first account is the one to be found. Its alias is set next through the settings
        // call, made as this signed-in user.
        UserBackend sought = signUp("us" + UUID.randomUUID().toString().substring(0, 8) + "@example.org");
        JsonObject settings = new JsonObject();
        settings.addProperty("alias", "Ana " + name);
        CountryCodeHelper.getRestInterface().updateUserSettings(sought.getId(), settings).execute();
        // Signing up a second account makes it current, so the searcher is not the sought user.
        signUp("uf" + UUID.randomUUID().toString().substring(0, 8) + "@example.org");
        return name;
    }

    @Test
    public void aTypedNameListsTheUserWithThatAlias() throws Exception {
        String name = nameOnServer();
        FindFriendsActivity activity = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();

        // Typing the name in lower case expects the match to ignore case against the mixed-case
        // alias.
        assertTrue(lists(activity, name.toLowerCase(), "Ana " + name));
    }

    @Test
    public void aNameNobodyHasEndsTheSearchAndTheNextNameIsSearched() throws Exception {
        String name = nameOnServer();
        FindFriendsActivity activity = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        FindFriendsFragment2 list = (FindFriendsFragment2) activity.getSupportFragmentManager().getFragments().get(0);

        // A zero pending count after the miss shows the search ended rather than timing out, and
        // the next query must still be answered.
        assertFalse(lists(activity, "Nobody" + UUID.randomUUID(), "Ana " + name));
        assertEquals(0, list.pendingRequests);
        assertTrue(lists(activity, name, "Ana " + name));
    }

    @Test
    public void aNameNobodyHasAfterAFoundOneTakesTheFoundRowsAway() throws Exception {
        String name = nameOnServer();
        FindFriendsActivity activity = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        FindFriendsFragment2 list = (FindFriendsFragment2) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(lists(activity, name, "Ana " + name));

        // A query no alias here contains. The check that follows expects the rows found before to
        // be removed, not left in place.
        assertFalse(lists(activity, "zzq", "Ana " + name));
        assertEquals(0, list.pendingRequests);
        assertTrue(list.friendsAdapter.users.isEmpty());
    }
}
