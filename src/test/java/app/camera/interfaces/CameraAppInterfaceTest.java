/*
 * Tests the camera's app interface against a stub preview and a stub host whose callbacks write
 * into this class's fields. The preview offers four fixed sizes and counts how often the camera is
 * reopened; the host keeps the file it is told a photo was saved to. One test saves a tiny
 * JPEG-headed byte array and polls until the host reports a file, then compares the file's bytes.
 * The other test checks that the wine-list mode replaces the stored preview-size preference and
 * reopens the camera once.
 */
package app.camera.interfaces;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mx.CameraController;
import nx.CameraPreview;
import rw.PreferenceKeys;
import wo.CameraHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The label camera's app interface: saving a taken photo and the wine-list preview size. */
@RunWith(RobolectricTestRunner.class)
public class CameraAppInterfaceTest {
    /**
     * Only two of these are exactly 4:3, 1440x1080 and 1280x960; 1000x749 comes to about 1.335
     * rather than 1.333, and 1920x1080 is 16:9. The wine-list test expects the wider of the two
     * exact ones.
     */
    private final CameraController.Size[] offered = {
            new CameraController.Size(1920, 1080), new CameraController.Size(1440, 1080),
            new CameraController.Size(1280, 960), new CameraController.Size(1000, 749)};
    /**
     * Raised by the preview stub's reopenCamera; the wine-list test expects exactly 1.
     */
    private int reopened;
    private File saved;
    /**
     * The save test's polling loop stops as soon as the host callback sets this.
     */
    private boolean savedReported;
    private FragmentActivity activity;

    private final CameraPreview preview = new CameraPreview() {
        @Override
        public List<CameraController.Size> getSupportedPreviewSizes(boolean video) {
            return Arrays.asList(offered);
        }

        @Override
        public void reopenCamera(boolean keepState) {
            reopened++;
        }
    };

    private final CameraHost host = new CameraHost() {
        public CameraPreview getPreview() { return preview; }
        public void onPhotoTaken() { }
        public boolean isPhotoRecordDisabled() { return false; }
        public void onPhotoSaved(File file) { saved = file; savedReported = true; }
        public void setPreviewPaused(boolean paused) { }
        public void onCameraReady() { }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void aTakenPhotoIsWrittenAndHandedToTheHost() throws Exception {
        // A null second argument is passed; these tests reach the camera only through the stub
        // host and its preview.
        CameraAppInterface camera = new CameraAppInterface(activity, null, host);
        camera.setPhotoMode(ShotMode.SINGLE);
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};

        assertTrue(camera.savePhoto(jpeg, new Date()));
        // Polls up to 200 times, 10 ms apart, for about two seconds, and idles the main looper
        // each round so that a report posted to it is delivered.
        for (int i = 0; i < 200 && !savedReported; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(saved);
        assertArrayEquals(jpeg, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aWineListShotUsesTheWidestFourToThreePreview() {
        CameraAppInterface camera = new CameraAppInterface(activity, null, host);
        String key = PreferenceKeys.getPreviewSizeKey(0);
        // Right after construction, the stored size for camera 0 already reads 640x480, so the
        // change below can be seen.
        assertEquals("640 480", PreferenceManager.getDefaultSharedPreferences(activity).getString(key, null));

        camera.setPhotoMode(ShotMode.WINE_LIST);

        assertEquals("1440 1080", PreferenceManager.getDefaultSharedPreferences(activity).getString(key, null));
        assertEquals(1, reopened);
    }
}
