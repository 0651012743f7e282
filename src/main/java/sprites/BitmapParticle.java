package sprites;

import android.graphics.Bitmap;

/**
 * A particle drawn as a bitmap.
 */
public class BitmapParticle {
    public final Bitmap bitmap;

    public BitmapParticle(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
