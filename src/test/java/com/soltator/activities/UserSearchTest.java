package com.soltator.activities;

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
 * alias holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSearchTest {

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

    @Test
    public void aTypedNameListsTheUserWithThatAlias() throws Exception {
        String name = "Seeker" + UUID.randomUUID().toString().substring(0, 8);
        UserBackend sought = signUp("us" + UUID.randomUUID().toString().substring(0, 8) + "@example.org");
        JsonObject settings = new JsonObject();
        settings.addProperty("alias", "Ana " + name);
        CountryCodeHelper.getRestInterface().updateUserSettings(sought.getId(), settings).execute();
        signUp("uf" + UUID.randomUUID().toString().substring(0, 8) + "@example.org");
        FindFriendsActivity activity = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        FindFriendsFragment2 list = (FindFriendsFragment2) activity.getSupportFragmentManager().getFragments().get(0);

        activity.searchView.setQuery(name.toLowerCase(), false);

        boolean listed = false;
        for (int i = 0; i < 250 && !listed; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (UserListItem row : list.friendsAdapter.users) {
                listed |= ("Ana " + name).equals(row.user.alias);
            }
        }
        assertTrue(listed);
    }
}
