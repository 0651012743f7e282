package com.soltator.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.soltator.activities.CameraBackdoorActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.ScanningFragment;
import com.soltator.workers.WorkerTestSupport;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The label camera: a photo handed in through the backdoor is used, uploaded, matched and opened. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void aBackdoorLabelPhotoThatIsAWinesLabelOpensThatWinesPage() throws Exception {
        WorkerTestSupport.setUp();
        StubServer server = StubServer.shared();
        WorkerTestSupport.signIn();
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
            // one instance per class loader
        }
        Vintage vintage = WorkerTestSupport.storeServerVintage(server, "Label Hill", "Walker", "Napa", "us", 1, "2018");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "backdoor.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        server.addLabelPhoto(vintage.getId(), Files.readAllBytes(photo.toPath()));

        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Robolectric.buildActivity(CameraBackdoorActivity.class, new Intent().setData(Uri.fromFile(photo))).create();
        ScanningFragment progress = WorkerTestSupport.awaitValue(() ->
                camera.scanningFragment != null && camera.scanningFragment.getView() != null ? camera.scanningFragment : null);
        progress.cameraUseButton.performClick();

        Intent opened = WorkerTestSupport.awaitValue(() -> shadowOf(camera).peekNextStartedActivity());
        assertEquals(VintageDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(vintage.getId(), (Long) opened.getLongExtra("VINTAGE_ID", 0));
        assertTrue(camera.isFinishing());
    }
}
