/*
 * Checks that a settings load, enqueued as the app enqueues it and run on WorkerTestSupport's
 * immediate WorkManager, posts exactly one UserSettingsLoadedEvent and leaves the signed-in
 * session in place. The test instance subscribes itself to the default EventBus after
 * WorkerTestSupport.setUp has replaced that bus, and its subscriber collects each event into a
 * list that the test then counts.
 */
package com.soltator.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.CountryCodeHelper;
import events.UserSettingsLoadedEvent;
import settings.UserSettingsState;

/**
 * Loading the signed-in user's settings from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadUserSettingsWorkerTest {
    /**
     * Filled only by the subscriber below, and starts empty for each test method because JUnit
     * makes a new instance per method.
     */
    private final List<UserSettingsLoadedEvent> loaded = new ArrayList<>();

    @Subscribe
    public void on(UserSettingsLoadedEvent e) {
        loaded.add(e);
    }

    @Before
    public void setUp() {
        WorkerTestSupport.setUp();
        // Registration has to come after WorkerTestSupport.setUp, because that call discards the
        // default bus, and a subscriber registered earlier would sit on a bus nothing posts to.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance from collecting events that later tests post.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void theUserIsReloadedAndTheLoadIsAnnounced() throws Exception {
        UserBackend user = WorkerTestSupport.signIn();
        // The session is cleared and rebuilt from the tokens of a fresh password login, so the
        // load runs on the tokens saved here; the password matches the one signIn registers.
        CountryCodeHelper.clearSession();
        CountryCodeHelper.saveOAuth(CountryCodeHelper.loginWithPassword(user.email, "secret123").body());

        LoadUserSettingsWorker.enqueueLoad(WorkerTestSupport.context());
        WorkerTestSupport.runQueuedWork();

        // One event per enqueued load, so either a missing post or a duplicate fails here.
        assertEquals(1, loaded.size());
        assertFalse(UserSettingsState.isLoading);
        assertEquals(user.getId(), CoreApplication.getUserId());
        assertTrue(CountryCodeHelper.isLoggedIn());
    }
}
