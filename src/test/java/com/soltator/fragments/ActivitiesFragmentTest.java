/*
 * Checks how the activity list loads and redraws stored activities. Each test starts from an empty
 * database and stores Activity rows through the DAO. It then opens the fragment with an ArrayList
 * of ids in its arguments and waits for the adapter to appear. The checks cover the order of the
 * ids, the dropping of rows without an object type, and the row text. A sticky ActivityListEvent
 * then makes the fragment reread a changed row. Sticky events are cleared after each test, so one
 * test's event never reaches the next test's fragment.
 */
package com.soltator.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.User;

import database.DatabaseHelper;

import events.ActivityListEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;

/**
 * The activity list shows the stored activities it is given, in the order given, and redraws an
 * activity when it changes.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesFragmentTest {

    @Before
    public void setUp() {
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        // clearAll gives every test empty tables, so the ids reused across tests cannot clash on
        // insert.
        DatabaseHelper.clearAll();
    }

    @After
    public void tearDown() {
        // EventBus.getDefault() is one process-wide bus. A sticky event left on it would be
        // delivered to any later subscriber.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Stores a bare activity with only id, subject, verb and object type set. A null type makes a
     * row the list leaves out.
     */
    private static void storeActivity(long id, long subjectId, ActivityVerb verb, ActivityObjectType type) {
        Activity activity = new Activity();
        activity.id = id;
        activity.subject_id = subjectId;
        activity.verb = verb;
        activity.object_type = type;
        DatabaseHelper.getActivityDao().insert(activity);
    }

    /**
     * The ids go in as a Serializable under activity_item_ids, in the order the list should show
     * them. The adapter appears later, so this polls up to 100 times at 20 ms (about 2 s), idling
     * the looper each round. The fragment is returned even if the adapter is still null, and the
     * caller's assertNotNull catches that.
     */
    private static ActivitiesFragment open(ArrayList<Long> ids) throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivitiesFragment fragment = new ActivitiesFragment();
        Bundle args = new Bundle();
        args.putSerializable("activity_item_ids", ids);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 100 && fragment.adapter == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return fragment;
    }

    @Test
    public void theGivenActivitiesAreShownInTheGivenOrder() throws Exception {
        User user = new User();
        user.id = 42L;
        user.alias = "Ana";
        // User 42 is the subject of every stored activity, so its alias starts the row text.
        DatabaseHelper.getUserDao().insert(user);
        storeActivity(5L, 42L, ActivityVerb.reviewed, ActivityObjectType.user_vintage);
        storeActivity(6L, 42L, ActivityVerb.reviewed, null);
        storeActivity(7L, 42L, ActivityVerb.recommended, ActivityObjectType.user_vintage);

        // The ids are given as 7, 5, 6. Id 6 has no object type and is dropped, leaving 7 first
        // and then 5.
        ActivitiesFragment fragment = open(new ArrayList<>(Arrays.asList(7L, 5L, 6L)));

        assertNotNull(fragment.adapter);
        // The one without an object type is left out.
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals(7L, fragment.adapter.getItems().get(0).id);
        assertEquals(5L, fragment.adapter.getItems().get(1).id);
        RecyclerView feed = fragment.requireView().findViewById(R.id.feed);
        // Measuring and laying out makes the first row a child. Its text is alias, verb and object
        // type joined by spaces.
        feed.measure(0, 0);
        feed.layout(0, 0, 1000, 2000);
        TextView first = feed.getChildAt(0).findViewById(R.id.text);
        assertEquals("Ana recommended user_vintage", first.getText().toString());
    }

    @Test
    public void aChangedActivityIsReadAgain() throws Exception {
        storeActivity(5L, 42L, ActivityVerb.reviewed, ActivityObjectType.user_vintage);
        ActivitiesFragment fragment = open(new ArrayList<>(Collections.singletonList(5L)));
        // The change is written after the fragment has loaded, so the adapter still holds the old
        // verb until the event arrives.
        Activity stored = DatabaseHelper.getActivityDao().load(5L);
        stored.verb = ActivityVerb.recommended;
        DatabaseHelper.getActivityDao().update(stored);

        // A sticky event carrying the same id asks the fragment to read that activity again, and
        // idling the main looper delivers it.
        EventBus.getDefault().postSticky(new ActivityListEvent(Collections.singletonList(5L)));
        ShadowLooper.idleMainLooper();

        assertEquals(ActivityVerb.recommended, fragment.adapter.getItems().get(0).verb);
    }
}
