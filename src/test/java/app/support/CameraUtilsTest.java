/*
 * Writes a 1200×1600 bitmap into a file from CameraUtils.createImageFile. It then reads the file
 * back through decodeSampled with the application's content resolver and checks the size it
 * settles on.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraUtilsTest {

    @Test
    public void largePhotoIsSavedThenReadBackHalvedUntilOneSideFits() throws Exception {
        File file = CameraUtils.createImageFile();
        CameraUtils.compressToFile(Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888), file);

        // 1200x1600: halved twice (600x800 is still over 480x640 on both sides), to 300x400.
        Bitmap read = CameraUtils.decodeSampled(RuntimeEnvironment.getApplication().getContentResolver(), Uri.fromFile(file));

        // Each side ends at a quarter of the original, which matches two halvings.
        assertEquals(300, read.getWidth());
        assertEquals(400, read.getHeight());
    }
}
