package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import api.CountryCodeHelper;

import com.soltator.profile.UserProfileActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The leaderboard as the profile's rank row opens it (arg_user_id; the country is the device's):
 * the country's top users, a short first page with a row that loads the rest, then the user's
 * friends (those they follow, and themselves) ranked by their ratings; a user's row opens that
 * user's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    private static UserBackend userIn(String country) throws Exception {
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", "r" + UUID.randomUUID().toString().substring(0, 8) + "@example.org");
        fields.put("password", "secret123");
        fields.put("country", country);
        return CountryCodeHelper.getRestInterface().createUnregisteredUser(fields).execute().body();
    }

    private static List<String> rows(RankActivity activity) {
        ListAdapter adapter = activity.binding.list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(((TextView) adapter.getView(i, null, activity.binding.list)).getText().toString());
        }
        return rows;
    }

    @Test
    public void theCountrysTopUsersComeAPageAtATimeAndShowMoreAddsTheRest() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        // A country no other test's users are in, so its ranking is this test's four users.
        List<UserBackend> users = new ArrayList<>();
        long vintage = server.addVintage(server.addWine("Vin", "Hof", server.addRegion("Rhein"), "li", 1L), "2020");
        for (int i = 0; i < 4; i++) {
            UserBackend user = userIn("li");
            users.add(user);
            for (int r = 0; r < 4 - i; r++) {
                server.addReview(user.getId(), vintage, 4f, "Note");
            }
        }
        Locale device = Locale.getDefault();
        Locale.setDefault(new Locale("en", "LI"));
        try {
            Intent intent = new Intent(WorkerTestSupport.context(), RankActivity.class).putExtra("arg_user_id", (long) users.get(0).getId());
            RankActivity activity = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
            // The user's friends' section (the user alone) comes after the top users.
            WorkerTestSupport.await(() -> activity.viewModel.friendsRanks.getValue() != null);

            List<String> first = rows(activity);
            assertEquals(1, activity.binding.flipper.getDisplayedChild());
            assertEquals("MOST RATINGS IN LIECHTENSTEIN", first.get(0));
            assertEquals("1. " + users.get(0).getAlias(), first.get(1));
            assertEquals("3. " + users.get(2).getAlias(), first.get(3));
            assertEquals(7, first.size());

            activity.binding.list.getAdapter().getView(4, null, activity.binding.list).performClick();
            WorkerTestSupport.await(() -> activity.binding.list.getAdapter().getCount() == 7
                    && rows(activity).get(4).startsWith("4."));

            // The last page is short: no row loads more after it.
            assertEquals("4. " + users.get(3).getAlias(), rows(activity).get(4));

            // A user's row opens that user's profile.
            activity.binding.list.getAdapter().getView(2, null, activity.binding.list).performClick();
            Intent profile = shadowOf(activity).getNextStartedActivity();
            assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals((long) users.get(1).getId(), profile.getLongExtra("arg_user_id", 0L));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void theUsersFriendsAreRankedInTheirOwnSectionAfterTheTopUsers() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        UserBackend user = userIn("li");
        UserBackend friend = userIn("li");
        userIn("li");   // followed by no one: not among the friends
        long vintage = server.addVintage(server.addWine("Vin", "Hof", server.addRegion("Rhein"), "li", 1L), "2020");
        server.addReview(user.getId(), vintage, 4f, "Note");
        server.addReview(friend.getId(), vintage, 4f, "Note");
        server.addReview(friend.getId(), vintage, 3f, "Note");
        server.follow(user.getId(), friend.getId());

        Intent intent = new Intent(WorkerTestSupport.context(), RankActivity.class).putExtra("arg_user_id", (long) user.getId());
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        WorkerTestSupport.await(() -> activity.viewModel.friendsRanks.getValue() != null);

        List<String> rows = rows(activity);
        assertEquals(rows.size() - 3, rows.indexOf("MOST RATINGS AMONG FRIENDS"));
        assertEquals("1. " + friend.getAlias(), rows.get(rows.size() - 2));
        assertEquals("2. " + user.getAlias(), rows.get(rows.size() - 1));
    }
}
