package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import account.UserHelper;

import api.CountryCodeHelper;

import app.friends.FindFriendsFragment2;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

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
 * Find friends, as it opens: the featured users from the stand-in server are listed to follow.
 */
@RunWith(RobolectricTestRunner.class)
public class FindFriendsActivityTest {

    private static UserBackend signUp(String email) throws Exception {
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("password", "secret123");
        UserBackend user = CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute().body();
        assertTrue(CountryCodeHelper.loginWithPassword(email, "secret123").isSuccessful());
        CountryCodeHelper.setCurrentUser(user);
        return user;
    }

    @Test
    public void theFeaturedUsersAreListedToFollow() throws Exception {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
        StubServer.shared();
        WorkerTestSupport.startFacebookSdk();
        UserBackend featured = signUp("ff" + UUID.randomUUID().toString().substring(0, 8) + "@example.org");
        JsonObject settings = new JsonObject();
        settings.addProperty("is_featured", true);
        settings.addProperty("alias", "Featured Fran");
        CountryCodeHelper.getRestInterface().updateUserSettings(featured.getId(), settings).execute();
        UserHelper.saveUser(signUp("fu" + UUID.randomUUID().toString().substring(0, 8) + "@example.org"));

        FindFriendsActivity activity = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        FindFriendsFragment2 list = (FindFriendsFragment2) activity.getSupportFragmentManager().getFragments().get(0);
        for (int i = 0; i < 250 && list.pendingRequests > 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        boolean listed = false;
        for (Object row : list.friendsAdapter.container.adapter.users) {
            User user = (User) row;
            listed |= user.getId() == featured.getId() && "Featured Fran".equals(user.getAlias());
        }
        assertTrue(listed);
        assertEquals(0, list.pendingRequests);
    }
}
