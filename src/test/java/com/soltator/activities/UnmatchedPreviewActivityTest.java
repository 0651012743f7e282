/*
 * Writes a small blank bitmap to a new image file and opens the unmatched preview activity with
 * that file's URI as its data. It then waits until the activity's preview image becomes visible
 * and asserts that it is. A Picasso singleton is installed first, as the activity's image loading
 * expects one to exist.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import app.support.CameraUtils;

import com.soltator.workers.WorkerTestSupport;
import com.squareup.picasso.Picasso;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnmatchedPreviewActivityTest {

    @Test
    public void unmatchedLabelPictureShowsOnceLoaded() throws Exception {
        // setSingletonInstance throws IllegalStateException when an instance is already installed.
        // Catching it lets a later test reuse the first instance.
        try {
            // What Picasso's own start-up provider does on a device.
            Picasso.setSingletonInstance(new Picasso.Builder(WorkerTestSupport.context()).build());
        } catch (IllegalStateException alreadySet) {
            // one instance per class loader
        }
        File label = CameraUtils.createImageFile();
        // The bitmap gives the file real image content to decode. The size and blank pixels do not
        // matter to the assertion.
        CameraUtils.compressToFile(Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888), label);
        Intent intent = new Intent(WorkerTestSupport.context(), UnmatchedPreviewActivity.class).setData(Uri.fromFile(label));

        UnmatchedPreviewActivity activity = Robolectric.buildActivity(UnmatchedPreviewActivity.class, intent).setup().get();
        // Loading happens off the main thread, so the test polls for visibility instead of
        // checking right after setup.
        WorkerTestSupport.await(() -> activity.previewImage.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.previewImage.getVisibility());
    }
}
