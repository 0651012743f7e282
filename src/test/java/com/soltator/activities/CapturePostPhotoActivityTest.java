package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.support.FeedSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The cover photo picker (the settings' 3:1 photo): a gallery picture goes to cropping; a crop done closes it. */
@RunWith(RobolectricTestRunner.class)
public class CapturePostPhotoActivityTest {

    @Test
    public void galleryPictureIsCroppedAtTheAskedRatioAndTheCropClosesThePicker() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Intent open = new Intent(app, CapturePostPhotoActivity.class).putExtra("FROM_SCREEN", FeedSource.SETTINGS)
                .putExtra("CROP_ASPECT_RATIO_X", 3.0f).putExtra("CROP_ASPECT_RATIO_Y", 1.0f);
        CapturePostPhotoActivity picker = Robolectric.buildActivity(CapturePostPhotoActivity.class, open).setup().get();

        picker.onGalleryImageSelected("content://media/external/images/7");
        Intent crop = shadowOf(picker).getNextStartedActivity();

        assertEquals(CropPhotoActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("content://media/external/images/7", crop.getStringExtra("given_image_path"));
        assertTrue(crop.getBooleanExtra("gallery_image", false));
        assertEquals(3.0f, crop.getFloatExtra("CROP_ASPECT_RATIO_X", 0f), 0f);
        assertEquals(FeedSource.SETTINGS, crop.getSerializableExtra("FROM_SCREEN"));
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        assertTrue(picker.isFinishing());
    }
}
