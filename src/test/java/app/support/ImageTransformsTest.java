package app.support;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The dominant colour of an image: the vivid one for swatch type 1, the muted one otherwise, and
 * the default when the image has no such colour.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageTransformsTest {

    @Test
    public void vividAndMutedColoursAreFoundAndTheDefaultStandsIn() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        int red = Color.rgb(200, 16, 32);
        int grey = Color.rgb(120, 120, 120);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 40; x++) {
                bitmap.setPixel(x, y, y < 10 ? red : grey);
            }
        }

        assertEquals(red, ImageTransforms.getDominantColor(bitmap, Color.BLACK, 1));
        assertEquals(grey, ImageTransforms.getDominantColor(bitmap, Color.BLACK, 2));

        Bitmap allGrey = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        allGrey.eraseColor(grey);
        assertEquals(Color.BLACK, ImageTransforms.getDominantColor(allGrey, Color.BLACK, 1));
        assertEquals(2, ImageTransforms.getTransformations().size());
    }
}
