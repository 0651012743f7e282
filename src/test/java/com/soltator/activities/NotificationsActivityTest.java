/*
 * Stores UserNotification rows directly in the database and opens NotificationsActivityImpl. It
 * waits until the adapter shows the expected count, then stores one more row. It then triggers a
 * refresh through a CallbackDispatcher and waits again. waitFor polls the adapter count with await
 * rather than checking once.
 */
package com.soltator.activities;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.compat.CallbackDispatcher;

import com.soltator.databasemanager.vivinomodels.UserNotification;

import database.DatabaseHelper;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notifications screen lists the stored notifications newest first; pulling to refresh
 * loads page 0 again, with those stored since.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @Before
    public void setUp() {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        DatabaseHelper.clearAll();
    }

    /**
     * Only id and created_at are set, and created_at is the value the newest-first order is
     * checked against.
     */
    private static void store(long id, long time) {
        UserNotification row = new UserNotification();
        row.id = id;
        row.created_at = new Date(time);
        DatabaseHelper.getUserNotificationDao().insert(row);
    }

    private static void waitFor(NotificationsActivityImpl activity, int rows) throws InterruptedException {
        await(() -> activity.notificationsAdapter.getItemCount() == rows);
    }

    @Test
    public void storedNotificationsAreListedNewestFirstAndARefreshAddsNewOnes() throws Exception {
        store(1, 1_000_000L);
        store(2, 3_000_000L);
        NotificationsActivityImpl activity = Robolectric.buildActivity(NotificationsActivityImpl.class).setup().get();
        waitFor(activity, 2);
        // Row 2 (3,000,000 ms) is newer than row 1 (1,000,000 ms), so it is expected at index 0.
        assertEquals(Long.valueOf(2L), activity.notificationsAdapter.notifications.get(0).id);

        // Row 3 at 5,000,000 ms is stored after the first load, so it can reach the list only
        // through the refresh.
        store(3, 5_000_000L);
        // The dispatcher's onRefresh is called directly, with the activity and its DEFAULT_VALUE,
        // in place of the pull gesture.
        new CallbackDispatcher(activity, NotificationsActivityImpl.DEFAULT_VALUE).onRefresh();
        waitFor(activity, 3);

        assertEquals(3, activity.notificationsAdapter.getItemCount());
        assertEquals(Long.valueOf(3L), activity.notificationsAdapter.notifications.get(0).id);
        // Once the refresh has filled the list, the spinner must be off again.
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
    }
}
