package com.soltator.viewModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import api.CountryCodeHelper;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.vivinomodels.UserNotification;
import com.soltator.jsonModels.Notification;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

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
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * The social view models that load without a screen: notification settings from the stand-in
 * server, and the in-app notification list from the local database.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialViewModelsTest {
    private SoltatorGoRestInterface api;
    private UserBackend user;

    @Before
    public void setUp() throws Exception {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
        StubServer.shared();
        api = CountryCodeHelper.getRestInterface();
        String email = "s" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("password", "secret123");
        user = api.createUnregisteredUser(fields).execute().body();
        assertTrue(CountryCodeHelper.loginWithPassword(email, "secret123").isSuccessful());
        CountryCodeHelper.setCurrentUser(user);
    }

    @Test
    public void theSettingsScreenGetsTheUsersNotificationSettings() throws Exception {
        JsonObject change = new JsonObject();
        change.addProperty("email_notifications", false);
        assertTrue(api.updateUserSettings(user.getId(), change).execute().isSuccessful());

        SettingsViewModel viewModel = new SettingsViewModel(api);
        for (int i = 0; i < 100 && viewModel.notifications.getValue() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        List<Notification> notifications = viewModel.notifications.getValue();
        assertNotNull(notifications);
        assertEquals(4, notifications.size());
        for (Notification notification : notifications) {
            assertFalse(notification.isDeliverEmail());
        }
    }

    @Test
    public void theNotificationListIsNewestFirst() throws Exception {
        for (long i = 1; i <= 3; i++) {
            UserNotification row = new UserNotification();
            row.id = i;
            row.created_at = new Date(1_000_000L * (i == 2 ? 9 : i));
            DatabaseHelper.getUserNotificationDao().insert(row);
        }
        List<UserNotification> loaded = new ArrayList<>();
        boolean[] told = {false};

        NotificationsViewModel.Companion.loadNotifications(message -> told[0] = true, list -> {
            loaded.addAll(list);
            return kotlin.Unit.INSTANCE;
        });
        for (int i = 0; i < 100 && !told[0]; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(told[0]);
        assertEquals(3, loaded.size());
        assertEquals(Long.valueOf(2L), loaded.get(0).id);
        assertEquals(Long.valueOf(3L), loaded.get(1).id);
        assertEquals(Long.valueOf(1L), loaded.get(2).id);
    }
}
