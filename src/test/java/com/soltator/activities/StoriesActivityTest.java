/*
 * Builds the stories activity with a user id extra, clicks its post button and checks that the
 * next started activity is the photo capture screen.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Posting a story: the stories screen's button opens the photo screen the post chain starts with.
 */
@RunWith(RobolectricTestRunner.class)
public class StoriesActivityTest {

    @Test
    public void thePostButtonOpensThePhotoScreen() {
        // The user id extra is the only input. No stub server or sign-in is set up for this test.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), StoriesActivity.class).putExtra("arg_user_id", 3L);
        StoriesActivity activity = Robolectric.buildActivity(StoriesActivity.class, start).setup().get();

        // The click is handled synchronously, so the intent is recorded without idling the looper.
        activity.postButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CapturePostPhotoActivity.class.getName(), next.getComponent().getClassName());
    }
}
