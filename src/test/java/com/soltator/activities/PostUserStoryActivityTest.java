/*
 * Opens PostUserStoryActivity on a temporary picture file and types a caption into its note field.
 * It then taps the publish menu item, runs the queued work and searches the stored stories for one
 * with that text. WorkerTestSupport sets up the environment and a signed-in user first. A Picasso
 * singleton is installed before the screen loads the picture; a second install in the same class
 * loader throws and is ignored.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.soltator.databasemanager.vivinomodels.Story;
import com.soltator.workers.WorkerTestSupport;
import com.squareup.picasso.Picasso;

import database.DatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Writing a story: the caption typed under the photo is published as a story and the screen
 * returns OK.
 */
@RunWith(RobolectricTestRunner.class)
public class PostUserStoryActivityTest {

    @Test
    public void publishingStoresTheCaptionedStoryAndReturnsOk() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        try {
            // What Picasso's own start-up provider does on a device.
            Picasso.setSingletonInstance(new Picasso.Builder(WorkerTestSupport.context()).build());
        } catch (IllegalStateException alreadySet) {
            // one instance per class loader
        }
        // The picture is a small temporary file, and its file URI becomes the intent's data.
        File picture = File.createTempFile("story", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        Intent intent = new Intent(WorkerTestSupport.context(), PostUserStoryActivity.class).setData(Uri.fromFile(picture));
        PostUserStoryActivity activity = Robolectric.buildActivity(PostUserStoryActivity.class, intent).setup().get();
        // Idling the main looper runs what setup posted before the caption is typed.
        ShadowLooper.idleMainLooper();

        ((EditText) activity.binderView.reviewNote).setText("Golden hour in the vineyard");
        shadowOf(activity).clickMenuItem(com.soltator.activityfeed.R.id.action_publish);
        // Runs what publishing queued, so the story is in the database before the checks below.
        WorkerTestSupport.runQueuedWork();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The loop ORs a match over every stored story, so stories stored earlier do not matter
        // and one match is enough.
        boolean stored = false;
        for (Story story : DatabaseHelper.getStoryDao().loadAll()) {
            stored |= "Golden hour in the vineyard".equals(story.text);
        }
        assertTrue(stored);
    }
}
