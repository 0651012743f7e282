/*
 * Tests three view models that need no screen. SettingsViewModel's notification settings and
 * RankViewModel's friends and country leaderboards are checked against the shared StubServer.
 * NotificationsViewModel's list order is checked against the local database. Setup empties the
 * database and signs in two accounts through WorkerTestSupport.
 */
package com.soltator.viewModels;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.SavedStateHandle;

import api.CountryCodeHelper;

import app.state.LoadState;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.vivinomodels.UserNotification;
import com.soltator.jsonModels.Notification;
import com.soltator.jsonModels.Ranks;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The social view models that load without a screen: notification settings from the stand-in
 * server, and the in-app notification list from the local database.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialViewModelsTest {
    private StubServer server;
    private SoltatorGoRestInterface api;
    private UserBackend user;
    private UserBackend friend;

    @Before
    public void setUp() throws Exception {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
        server = StubServer.shared();
        api = CountryCodeHelper.getRestInterface();
        // friend signs in first and user last, and the tests treat user as the account the calls
        // act for.
        friend = WorkerTestSupport.signIn();
        user = WorkerTestSupport.signIn();
    }

    @Test
    public void theSettingsScreenGetsTheUsersNotificationSettings() throws Exception {
        JsonObject change = new JsonObject();
        change.addProperty("email_notifications", false);
        // Email delivery is turned off on the server before the model exists, so the settings it
        // loads must already reflect the change.
        assertTrue(api.updateUserSettings(user.getId(), change).execute().isSuccessful());

        SettingsViewModel viewModel = new SettingsViewModel(api);
        await(() -> viewModel.notifications.getValue() != null);

        List<Notification> notifications = viewModel.notifications.getValue();
        assertNotNull(notifications);
        // Five notification kinds are expected, each with email delivery off, so the single
        // setting applies to every kind.
        assertEquals(5, notifications.size());
        for (Notification notification : notifications) {
            assertFalse(notification.isDeliverEmail());
        }
    }

    @Test
    public void theNotificationListIsNewestFirst() throws Exception {
        for (long i = 1; i <= 3; i++) {
            UserNotification row = new UserNotification();
            row.id = i;
            // Ids 1, 2 and 3 get times of 1, 9 and 3 million ms, so newest first gives 2, 3, 1,
            // while insertion order alone would give 1, 2, 3.
            row.created_at = new Date(1_000_000L * (i == 2 ? 9 : i));
            DatabaseHelper.getUserNotificationDao().insert(row);
        }
        List<UserNotification> loaded = new ArrayList<>();
        // A one-element array lets the lambda set a flag the test can read, since Java lambdas can
        // only capture effectively final locals.
        boolean[] told = {false};

        // The message callback only raises the flag. The checks after waiting on it rely on the
        // list callback having already received the rows.
        NotificationsViewModel.Companion.loadNotifications(message -> told[0] = true, list -> {
            loaded.addAll(list);
            // The list callback is a Kotlin function type, so the Java lambda must return
            // kotlin.Unit.
            return kotlin.Unit.INSTANCE;
        });
        await(() -> told[0]);

        assertTrue(told[0]);
        assertEquals(3, loaded.size());
        assertEquals(Long.valueOf(2L), loaded.get(0).id);
        assertEquals(Long.valueOf(3L), loaded.get(1).id);
        assertEquals(Long.valueOf(1L), loaded.get(2).id);
    }

    @Test
    public void theLeaderboardRanksTheUserAndThoseTheyFollowByRatings() throws Exception {
        long wine = server.addWine("Rosso", "Cantina", server.addRegion("Chianti"), "it", 1L);
        long vintage = server.addVintage(wine, "2019");
        // user follows friend, and friend has two reviews against user's one, so friend is
        // expected first when ranking by ratings.
        server.follow(user.getId(), friend.getId());
        server.addReview(friend.getId(), vintage, 4f, "Fine");
        server.addReview(friend.getId(), vintage, 3f, "Again");
        server.addReview(user.getId(), vintage, 5f, "Great");
        Map<String, Object> state = new HashMap<>();
        state.put("arg_user_id", (long) user.getId());
        state.put("countryCode", "it");

        RankViewModel viewModel = new RankViewModel(new SavedStateHandle(state), api);
        viewModel.loadFriendsRankings();
        await(() -> viewModel.friendsRanks.getValue() != null);

        assertEquals(LoadState.SUCCESSFUL, viewModel.friendsStatus.getValue());
        Ranks ranks = viewModel.friendsRanks.getValue();
        assertEquals(2, ranks.getRankings().size());
        assertEquals(friend.getId(), ranks.getRankings().get(0).user.getId());
        assertEquals(user.getId(), ranks.getRankings().get(1).user.getId());
    }

    @Test
    public void withoutAUserNoFriendsRankingIsAskedFor() {
        RankViewModel viewModel = new RankViewModel(new SavedStateHandle(new HashMap<>()), api);

        viewModel.loadFriendsRankings();

        // With no arg_user_id the model makes no request, so friendsStatus stays null, and
        // countryCode falls back to the helper's country code.
        assertNull(viewModel.friendsStatus.getValue());
        assertEquals(CountryCodeHelper.getCountryCode(), viewModel.countryCode);
    }

    private UserBackend userIn(String country) throws Exception {
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", "t" + UUID.randomUUID().toString().substring(0, 8) + "@example.org");
        fields.put("password", "secret123");
        // The country field places the account in the country whose top-users list is requested.
        fields.put("country", country);
        return api.createUnregisteredUser(fields).execute().body();
    }

    @Test
    public void theTopUsersOfTheCountryAreRankedByRatings() throws Exception {
        UserBackend few = userIn("pt");
        UserBackend many = userIn("pt");
        long vintage = server.addVintage(server.addWine("Tinto", "Quinta", server.addRegion("Douro"), "pt", 1L), "2018");
        server.addReview(few.getId(), vintage, 3f, "Ok");
        server.addReview(many.getId(), vintage, 4f, "Good");
        server.addReview(many.getId(), vintage, 4.5f, "Better");
        Map<String, Object> state = new HashMap<>();
        state.put("countryCode", "pt");

        RankViewModel viewModel = new RankViewModel(new SavedStateHandle(state), api);
        viewModel.loadTopUsers();
        await(() -> viewModel.topUsersRanks.getValue() != null);

        assertEquals(LoadState.SUCCESSFUL, viewModel.topUsersStatus.getValue());
        List<Long> ranked = new ArrayList<>();
        for (com.soltator.jsonModels.Rank rank : viewModel.topUsersRanks.getValue().getRankings()) {
            ranked.add((long) rank.user.getId());
        }
        // Only relative order is checked, since other accounts on the shared server may share the
        // country. many, with two reviews, must come before few, with one.
        assertTrue(ranked.indexOf((long) many.getId()) >= 0);
        assertTrue(ranked.indexOf((long) many.getId()) < ranked.indexOf((long) few.getId()));
    }
}
