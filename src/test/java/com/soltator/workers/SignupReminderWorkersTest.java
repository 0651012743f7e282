/*
 * Runs the sign-up reminder workers through WorkManager with the title, message and call-to-action
 * input the scheduler passes, then inspects what Robolectric's NotificationManager shadow
 * recorded. A guest, with the "user_id" preference removed in setUp, gets a notification built
 * from that input. With a stored user id, the worker still succeeds but posts nothing.
 */
package com.soltator.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.soltator.CoreApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sign-up reminders: a scheduled local notification, skipped once someone is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignupReminderWorkersTest {

    @Before
    public void setUp() {
        WorkerTestSupport.setUp();
        // commit writes synchronously, unlike apply, so the removal is on disk before any worker
        // reads the preferences.
        CoreApplication.getInstance().getPreferences().edit().remove("user_id").commit();
    }

    private WorkInfo run(Class<? extends androidx.work.ListenableWorker> worker) throws Exception {
        Data input = new Data.Builder()
                .putString("message", "Rate your first wine today")
                .putString("title", "Welcome")
                .putString("cta_url", "https://example.org/signup")
                .putString("cta_text", "Sign up")
                .putString("category", "reminders")
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).setInputData(input).build();
        WorkManager.getInstance(WorkerTestSupport.context()).enqueue(request);
        WorkerTestSupport.runQueuedWork();
        // Looks the finished request up by its id; get() blocks on WorkManager's future until the
        // WorkInfo is available.
        return WorkManager.getInstance(WorkerTestSupport.context()).getWorkInfoById(request.getId()).get();
    }

    /** The notifications posted so far, waiting up to a few seconds for the first one. */
    private static java.util.List<Notification> shown(long waitMillis) throws InterruptedException {
        NotificationManager manager = WorkerTestSupport.context().getSystemService(NotificationManager.class);
        // Deadline for the polling loop below; after it passes, the list is returned whether or
        // not anything arrived.
        long until = System.currentTimeMillis() + waitMillis;
        // The notification is built on a thread of its own.
        while (shadowOf(manager).getAllNotifications().isEmpty() && System.currentTimeMillis() < until) {
            // Polls every 20 ms, so a 5000 ms wait checks the recorded notifications about 250
            // times before giving up.
            Thread.sleep(20);
        }
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aGuestGetsTheReminderWithItsTitleAndMessage() throws Exception {
        WorkInfo info = run(SignupFirstDayReminderWorker.class);

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // get(0) throws if nothing was posted within the 5 s, which fails the test just as an
        // assertion would.
        Notification notification = shown(5000).get(0);
        assertEquals("Welcome", shadowOf(notification).getContentTitle().toString());
        assertEquals("Rate your first wine today", shadowOf(notification).getContentText().toString());
        // The "cta_text" input becomes the title of the notification's first action.
        assertEquals("Sign up", notification.actions[0].title.toString());
    }

    @Test
    public void aSignedInUserGetsNoReminder() throws Exception {
        // Storing any user id makes the worker treat the device as signed in.
        CoreApplication.getInstance().getPreferences().edit().putLong("user_id", 42L).commit();

        WorkInfo info = run(SignupThirdDayReminderWorker.class);

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // A short wait is enough here, because this test expects nothing to be posted at all.
        assertTrue(shown(300).isEmpty());
    }
}
