/*
 * Starts the crop screen under Robolectric with hand-built intents and checks what it does in
 * three cases. For a gallery image it checks the options bundle given to the uCrop fragment; for
 * an intent with no image, the cancelled result; for a real picture file, the result its use
 * button returns. Tests idle the main looper after setup so the fragment transaction and posted
 * work finish before asserting.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.support.FeedSource;

import com.yalantis.ucrop.UCropFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Cropping a story photo: a gallery image goes to the crop view with the output rules of the
 * screen; a camera intent without a file cancels.
 */
@RunWith(RobolectricTestRunner.class)
public class CropPhotoActivityTest {

    /**
     * A bare intent aimed at the crop screen; each test adds the extras it needs.
     */
    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), CropPhotoActivity.class);
    }

    @Test
    public void aGalleryImageIsCroppedToAJpegOf1000PixelsAtTheAskedRatio() {
        Intent intent = intent().putExtra("given_image_path", "content://media/external/images/7")
                .putExtra("gallery_image", true).putExtra("CROP_ASPECT_RATIO_X", 4f).putExtra("CROP_ASPECT_RATIO_Y", 5f);
        CropPhotoActivity activity = Robolectric.buildActivity(CropPhotoActivity.class, intent).setup().get();
        // Runs pending main-thread work so the crop fragment is attached before it is looked up.
        ShadowLooper.idleMainLooper();

        Fragment crop = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(crop instanceof UCropFragment);
        Bundle options = crop.requireArguments();
        // The content URI string arrives parsed as a Uri under uCrop's input key.
        assertEquals(Uri.parse("content://media/external/images/7"), options.getParcelable("com.yalantis.ucrop.InputUri"));
        // The crop is capped at 1000 for the bitmap size, and JPEG is the requested output format.
        assertEquals(1000, options.getInt("com.yalantis.ucrop.MaxBitmapSize"));
        assertEquals("JPEG", options.getString("com.yalantis.ucrop.CompressionFormatName"));
        // Both ratios pass through unchanged: 4 by 5 in, 4 by 5 out.
        assertEquals(4f, options.getFloat("com.yalantis.ucrop.AspectRatioX"), 0f);
        assertEquals(5f, options.getFloat("com.yalantis.ucrop.AspectRatioY"), 0f);
    }

    @Test
    public void aCameraIntentWithoutAFileCancels() {
        // Without an image path or a gallery flag, the screen has nothing to crop.
        CropPhotoActivity activity = Robolectric.buildActivity(CropPhotoActivity.class, intent()).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(activity).getResultCode());
    }

    @Test
    public void useHandsTheCroppedGalleryImageBackToSettings() throws Exception {
        // A real 40 by 40 PNG in the cache directory gives the crop a file it can decode.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Uri.fromFile gives a file URI whose string goes into the given_image_path extra.
        Intent intent = intent().putExtra("given_image_path", Uri.fromFile(picture).toString())
                .putExtra("gallery_image", true).putExtra("FROM_SCREEN", FeedSource.SETTINGS);
        CropPhotoActivity activity = Robolectric.buildActivity(CropPhotoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        activity.findViewById(soltator.web.app.R.id.use).performClick();
        // Lets the work posted by the click finish before the result is read.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        // The crop is written to feed_cropped_image.jpg in the cache directory, and that file's
        // URI comes back as the result data.
        assertEquals(Uri.fromFile(new File(activity.getCacheDir(), "feed_cropped_image.jpg")),
                org.robolectric.Shadows.shadowOf(activity).getResultIntent().getData());
    }
}
