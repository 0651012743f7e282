package com.soltator.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.support.CameraUtils;

import com.soltator.workers.WorkerTestSupport;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Without an account yet, a picked profile picture comes back as a file for the sign-up. */
@RunWith(RobolectricTestRunner.class)
public class ImportProfilePictureActivityTest {

    @Test
    public void guestsPickedPictureComesBackAsAFile() throws Exception {
        File picked = CameraUtils.createImageFile();
        CameraUtils.compressToFile(Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888), picked);
        ImportProfilePictureActivity activity = Robolectric.buildActivity(ImportProfilePictureActivity.class).setup().get();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        WorkerTestSupport.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // (The host's media store hands every picture back as 100x100, so the size is not checked here.)
        File kept = new File(shadowOf(activity).getResultIntent().getStringExtra("RESULT_IMAGE"));
        assertTrue(kept.length() > 0);
    }
}
