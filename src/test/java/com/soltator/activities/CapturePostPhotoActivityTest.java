/*
 * Runs the photo-picking screen under Robolectric with a start intent that carries a source screen
 * and only an X aspect ratio. It then checks the crop request that a gallery pick produces and how
 * the screen reacts to each crop result. Crop results are handed back through the activity's
 * shadow, so no crop screen runs.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.support.FeedSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Picking a story photo: a gallery image goes to the crop screen with the screen's extras, and the
 * screen closes only once the crop is done.
 */
@RunWith(RobolectricTestRunner.class)
public class CapturePostPhotoActivityTest {

    @Test
    public void aGalleryImageGoesToTheCropAndADoneCropClosesTheScreen() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CapturePostPhotoActivity.class)
                .putExtra("FROM_SCREEN", FeedSource.SETTINGS).putExtra("CROP_ASPECT_RATIO_X", 4f);
        // setup() takes the activity through create, start and resume, so the picks below act on a
        // live screen.
        CapturePostPhotoActivity activity = Robolectric.buildActivity(CapturePostPhotoActivity.class, start).setup().get();

        activity.onGalleryImageSelected("content://media/external/images/7");
        // getNextStartedActivityForResult also removes the recorded start, so the second pick
        // below yields a fresh entry.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropPhotoActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("content://media/external/images/7", crop.getStringExtra("given_image_path"));
        assertTrue(crop.getBooleanExtra("gallery_image", false));
        assertEquals(FeedSource.SETTINGS, crop.getSerializableExtra("FROM_SCREEN"));
        assertEquals(4f, crop.getFloatExtra("CROP_ASPECT_RATIO_X", 0f), 0f);
        // Only the X ratio was passed in, and the Y ratio arrives as 1, so 4f in gives a 4:1 crop
        // request.
        assertEquals(1f, crop.getFloatExtra("CROP_ASPECT_RATIO_Y", 0f), 0f);

        // A cancelled crop must leave the screen open for another pick.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        activity.onGalleryImageSelected("content://media/external/images/7");
        // Only a RESULT_OK for the new crop request makes the screen finish.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
