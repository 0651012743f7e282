/*
 * Checks that AddUserStoryWorker uploads a story made offline. A local image, a Story and an
 * Activity are linked through the image location and the shared id -1. The worker is queued with
 * that activity id, and after it runs the local story is gone. The activity then points at a
 * server story that keeps the text and has a server image path.
 */
package com.soltator.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.Story;
import com.soltator.databasemanager.vivinomodels.WineImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import database.DatabaseHelper;

/**
 * A story written offline is uploaded and replaced by the server's copy.
 */
@RunWith(RobolectricTestRunner.class)
public class AddUserStoryWorkerTest {

    @Test
    public void aLocalStoryIsPostedAndItsActivityPointsAtTheServerStory() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        // A temp file with a few bytes is all the placeholder Uri needs to name for the upload.
        File picture = File.createTempFile("story", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        WineImage image = new WineImage();
        // The location string is the same one the Story below uses, which is how the image and the
        // story are linked.
        image.setLocation("local:story-1");
        image.setPlaceholder(Uri.fromFile(picture));
        DatabaseHelper.getWineImageDao().insert(image);
        DatabaseHelper.getStoryDao().insert(new Story(-1L, null, "local:story-1", "Sunset tasting", "en", null, null));
        Activity activity = new Activity();
        // The activity shares id -1 with the story, and -1 is the value passed in as
        // "activity_item_id".
        activity.id = -1L;
        DatabaseHelper.getDaoSession().getActivityDao().insert(activity);

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AddUserStoryWorker.class)
                .setInputData(new Data.Builder().putLong("activity_item_id", -1L).build()).build();
        WorkManager.getInstance(WorkerTestSupport.context()).enqueue(request);
        WorkerTestSupport.runQueuedWork();

        // The local story at -1 has been removed now that the server's copy exists.
        assertNull(DatabaseHelper.getStoryDao().load(-1L));
        // detachAll makes the load read the activity's updated object_id from the table and not
        // from the cached entity.
        DatabaseHelper.getDaoSession().getActivityDao().detachAll();
        long serverId = DatabaseHelper.getDaoSession().getActivityDao().load(-1L).object_id;
        Story saved = DatabaseHelper.getStoryDao().load(serverId);
        assertEquals("Sunset tasting", saved.text);
        // The saved story takes the server's image path, built from the server id, in place of the
        // local location.
        assertEquals("//images.example/stories/" + serverId + ".jpg", saved.image_id);
    }
}
